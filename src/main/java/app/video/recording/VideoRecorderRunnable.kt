/*
 * Performs one of several steps on the video recorder screen, chosen by the integer action: 0
 * rebuilds the camera preview view, 1 slides the top and bottom panels and shows the recording
 * controls, 2 hands the recorded file to the cover editor, and any other value stops recording.
 * All work goes through the activity's views and methods, so the runnable touches UI and must run
 * on the main thread.
 */
package app.video.recording

import android.net.Uri
import android.view.View
import android.widget.Toast
import app.video.recording.view.RecorderPreviewView
import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import com.elsator.android.views.videoCreator.VideoRecorderActivity
import java.io.File

/**
 * Runnable which performs one of several actions on [VideoRecorderActivity], selected by [action].
 */
class VideoRecorderRunnable(
    private val activity: VideoRecorderActivity,
    private val action: Int
) :
    Runnable {

    override fun run() {
        with(activity) {
            when (action) {
                0 -> {
                    // The old preview is removed and its reference cleared before a new one is
                    // made, so the container holds a single preview.
                    binding.previewContainer?.removeAllViews()
                    previewView = null
                    previewView = RecorderPreviewView(applicationContext)
                    // The new preview's touches are routed to VideoRecorderTouchListener with
                    // action 2.
                    previewView?.setTouchListener(VideoRecorderTouchListener(this, 2))
                    binding.previewContainer?.addView(previewView)
                }

                1 -> {
                    slideUpDown(binding.topPanel)
                    slideUpDown(binding.bottomPanel)
                    // The recording controls are shown after both panel slides have been started.
                    showRecordingControls()
                }

                2 -> {
                    binding.overlay?.visibility = View.GONE
                    // The editor is opened only when a file exists at recordedFilePath. Otherwise
                    // a toast is shown and the recorder stays open.
                    if (File(recordedFilePath).exists()) {
                        // The "community" source opens the editor with the source screen name; any
                        // other source passes the current series instead.
                        when(sourceScreen) {
                            "community" -> {
                                VideoEditCoverActivity.VideoEditCoverStarter.startFromRecorder(
                                    this,
                                    Uri.parse(recordedFilePath),
                                    sourceScreen
                                )
                            }
                            else -> {
                                VideoEditCoverActivity.VideoEditCoverStarter.start(
                                    this,
                                    Uri.parse(recordedFilePath),
                                    series
                                )
                            }
                        }
                        // Finishing after starting the editor removes the recorder from the back
                        // stack.
                        finish()
                    } else {
                        showToast(Toast.LENGTH_SHORT, "Recorded file not found")
                    }
                }

                else -> {
                    // Any action value other than 0, 1 or 2 stops the recording.
                    stopRecording()
                }
            }
        }
    }
}
