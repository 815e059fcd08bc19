/*
 * Ticks once a second while recording, reporting the remaining seconds and driving the progress
 * bar; on finish it drops the timer reference and stops recording.
 */
package app.video.recording

import android.os.CountDownTimer
import com.elsator.android.views.videoCreator.VideoRecorderActivity
import java.util.concurrent.TimeUnit

internal class RecordingProgressTimer(
    private val activity: VideoRecorderActivity,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        val timeSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        activity.updateRemainingTime(timeSeconds)
        // Elapsed time is measured against a fixed 600 seconds, e.g. 590 seconds remaining gives
        // progress 10.
        activity.elapsedSeconds = 600 - timeSeconds.toInt()
        activity.binding.recordingProgress?.progress = activity.elapsedSeconds
    }

    override fun onFinish() {
        activity.recordingTimer = null
        activity.stopRecording()
    }
}
