/*
 * Passes recorder events to the activity: errors are logged, status changes toggle the controls on
 * the UI thread, and stop or finish events show a processing overlay and, one second later, the
 * upload layout and fragment. onRecordingStopped keeps a recording only when
 * activity.recordingDuration is at least 10. A shorter recording has its file deleted and a
 * message shown instead. onRecordingFinished acts only while activity.isStopPending is set, and it
 * clears that flag afterwards.
 */
package com.elsator.android.views.videoCreator

import android.os.Handler
import android.util.Log
import android.view.View
import com.elsator.android.R
import recorder.RecorderCallback
import app.util.AppUtils
import java.io.File

class VideoRecorderCallback(private val activity: VideoRecorderActivity) : RecorderCallback {
    override fun onError(exception: Exception) {
        Log.e("CameraRecorder", exception.toString())
    }

    override fun onRecordingStatusChanged(started: Boolean) {
        // Posted to the UI thread so the view change runs there, whatever thread calls this.
        activity.runOnUiThread {
            activity.setControlsVisibility(started)
        }
    }

    override fun onRecordingStopped() {
        activity.logEvent("vi_record_screen_recording_stopped")
        // Recordings shorter than the minimum length are deleted
        if (activity.recordingDuration >= 10) {
            activity.binding.processingOverlay?.visibility = View.VISIBLE
            activity.binding.processingProgress?.visibility = View.VISIBLE
            // The upload layout and fragment appear one second after the overlay and progress
            // views are shown.
            Handler().postDelayed(Runnable {
                activity.binding.uploadLayout?.visibility = View.VISIBLE
                activity.addFragment(
                    R.id.videoUploadLayout,
                    supportFragmentManager = activity.supportFragmentManager
                )
            }, 1000)
        } else {
            // The short recording is deleted only if a path is set and the file exists. The
            // message is shown either way.
            if (AppUtils.isNotEmpty(activity.videoPath) && File(
                    activity.videoPath!!
                ).exists()
            ) File(
                activity.videoPath!!
            ).delete()
            activity.showMessage(1, activity.getString(R.string.minimum_length_required_name))
        }
    }

    override fun onRecordingFinished() {
        if (activity.isStopPending)
            activity.runOnUiThread {

                activity.binding.processingOverlay?.visibility = View.VISIBLE
                activity.binding.processingProgress?.visibility = View.VISIBLE
                Handler().postDelayed(Runnable {
                    activity.binding.uploadLayout?.visibility = View.VISIBLE
                    activity.addFragment(
                        R.id.videoUploadLayout,
                        supportFragmentManager = activity.supportFragmentManager
                    )
                }, 1000)
                activity.binding.uploadLayout?.visibility = View.VISIBLE
            }
        // Cleared whether or not the upload path ran, so a later finish event does nothing until
        // the flag is set again.
        activity.isStopPending = false
    }
}
