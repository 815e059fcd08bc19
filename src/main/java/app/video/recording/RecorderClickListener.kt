/*
 * Handles the recorder screen's clicks for many buttons with one class, choosing a branch by the
 * actionId fixed at construction. Every branch reads and writes state on the passed
 * VideoRecorderActivity: the timer choice, the countdown and recording timers, flash, camera
 * facing, and the visibility of binding views. Visibility checks decide what a tap may do. A GONE
 * doneButton allows a start, a visible countdownText blocks a second start, and a visible
 * recordingIndicator forces a stop before close.
 */
package app.video.recording

import android.net.Uri
import android.util.Log
import android.view.View
import camera.CameraFacing
import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import com.elsator.android.views.videoCreator.VideoRecorderActivity
import java.io.File

/**
 * Each instance serves one button; any actionId outside 0..9 falls through to the else branch.
 */
class RecorderClickListener(val recorderActivity: VideoRecorderActivity, val actionId: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            // Actions 0, 1 and 2 differ only in the delay they store (5, 3 and 0 seconds); each
            // also closes the timer overlay and toggles timerPanel.
            0 -> {
                recorderActivity.timerSeconds = 5
                recorderActivity.binding.timerOverlay?.visibility = View.GONE
                recorderActivity.slideUpDown(recorderActivity.binding.timerPanel)
                recorderActivity.trackEvent("vi_record_screen_timer_selected")
            }
            1 -> {
                recorderActivity.timerSeconds = 3
                recorderActivity.binding.timerOverlay?.visibility = View.GONE
                recorderActivity.slideUpDown(recorderActivity.binding.timerPanel)
                recorderActivity.trackEvent("vi_record_screen_timer_selected")
            }
            2 -> {
                // A stored 0 makes action 3 skip the countdown and start recording at once.
                recorderActivity.timerSeconds = 0
                recorderActivity.binding.timerOverlay?.visibility = View.GONE
                recorderActivity.slideUpDown(recorderActivity.binding.timerPanel)
                recorderActivity.trackEvent("vi_record_screen_timer_selected")
            }
            3 -> {
                val doneButton = recorderActivity.binding.doneButton
                // Start works only while doneButton exists and is GONE; a null binding makes the
                // tap do nothing.
                if (doneButton != null && doneButton.visibility == View.GONE) {
                    recorderActivity.trackEvent("vi_record_screen_start_clicked")
                    // The null check on startCountdown keeps a second timer from starting while
                    // one is already set; with timerSeconds 3 the text shows "3" and the timer
                    // gets 3000 ms.
                    if (recorderActivity.timerSeconds > 0 && recorderActivity.startCountdown == null) {
                        // Count down first, recording starts when the timer finishes
                        recorderActivity.trackEvent("vi_record_screen_timer_started")
                        recorderActivity.binding.countdownText?.text = recorderActivity.timerSeconds.toString()
                        recorderActivity.binding.countdownText?.visibility = View.VISIBLE
                        // The product is taken in Int and then widened, so 5 seconds becomes
                        // 5000L.
                        val millis = (recorderActivity.timerSeconds * 1000).toLong()
                        recorderActivity.startCountdown = RecordingCountdownTimer(recorderActivity, millis).start()
                    } else if (recorderActivity.binding.countdownText?.visibility == View.GONE) {
                        // Recording starts only when countdownText is GONE. A visible countdown,
                        // or a null countdownText whose visibility reads as null, falls to the
                        // log-only branch.
                        recorderActivity.startRecording()
                    } else {
                        Log.d("VideoRecorderActivity", "do nothing")
                    }
                }
            }
            4 -> {
                // The overlay opens only from GONE; if the timerOverlay binding is null, nothing
                // happens.
                if (recorderActivity.binding.timerOverlay?.visibility == View.GONE) {
                    recorderActivity.binding.timerOverlay?.visibility = View.VISIBLE
                    recorderActivity.slideUpDown(recorderActivity.binding.timerPanel)
                }
            }
            5 -> {
                val recorderController = recorderActivity.recorderController
                // Messages 4 and 5 go only to a running controller; without a handler the message
                // is skipped but the flag still flips.
                if (recorderController != null && recorderController.isRunning) {
                    // The controller is notified before and after the flag is flipped
                    recorderController.handler?.let { it.sendMessage(it.obtainMessage(4)) }
                    recorderActivity.flashEnabled = !recorderActivity.flashEnabled
                    recorderActivity.recorderController?.handler?.let { it.sendMessage(it.obtainMessage(5)) }
                }
            }
            6 -> {
                // The camera is paused before the facing is flipped, and cameraSwitchPending marks
                // the switch as still to be done.
                recorderActivity.pause()
                recorderActivity.cameraFacing =
                    if (recorderActivity.cameraFacing == CameraFacing.BACK) CameraFacing.FRONT else CameraFacing.BACK
                recorderActivity.cameraSwitchPending = true
            }
            7 -> {
                // Hides both panels before the help screen opens, the same as the second case of
                // the else branch.
                recorderActivity.slideUpDown(recorderActivity.binding.timerPanel)
                recorderActivity.slideUpDown(recorderActivity.binding.controls)
                recorderActivity.openHelpScreen()
            }
            8 -> {
                // If the recording indicator is visible, the recording is stopped, then after a
                // 600 ms wait the recording timer is cancelled, all before pause and finish.
                if (recorderActivity.binding.recordingIndicator?.visibility == View.VISIBLE) {
                    recorderActivity.recorderController?.stopRecording()
                    recorderActivity.waitFor(600L)
                    recorderActivity.recordingTimer?.cancel()
                }
                recorderActivity.trackEvent("vi_record_screen_close_clicked")
                recorderActivity.pause()
                recorderActivity.finish()
            }
            9 -> {
                // Hiding doneButton comes first, so action 3's start check passes again even when
                // the file turns out to be missing.
                recorderActivity.binding.doneButton?.visibility = View.GONE
                recorderActivity.trackEvent("vi_record_screen_done_clicked")
                // Only a file that exists on disk goes on to the cover editor; otherwise a message
                // is shown and the recorder stays open.
                if (File(recorderActivity.recordedFilePath).exists()) {
                    // The "community" source uses startFromRecorder with a fixed tag, and every
                    // other source passes extraData.
                    if (recorderActivity.source == "community") {
                        VideoEditCoverActivity.startFromRecorder(recorderActivity, Uri.parse(recorderActivity.recordedFilePath), "community")
                    } else {
                        VideoEditCoverActivity.start(recorderActivity, Uri.parse(recorderActivity.recordedFilePath), recorderActivity.extraData)
                    }
                    recorderActivity.finish()
                } else {
                    recorderActivity.showMessage(0, "Recorded file not found")
                }
            }
            else -> {
                // Closes the timer overlay if it is open; otherwise, with controls visible, it
                // hides the panels and opens help; in any other state it does nothing.
                if (recorderActivity.binding.timerOverlay?.visibility == View.VISIBLE) {
                    recorderActivity.binding.timerOverlay?.visibility = View.GONE
                    recorderActivity.slideUpDown(recorderActivity.binding.timerPanel)
                } else if (recorderActivity.binding.controls?.visibility == View.VISIBLE) {
                    recorderActivity.slideUpDown(recorderActivity.binding.timerPanel)
                    recorderActivity.slideUpDown(recorderActivity.binding.controls)
                    recorderActivity.openHelpScreen()
                }
            }
        }
    }
}
