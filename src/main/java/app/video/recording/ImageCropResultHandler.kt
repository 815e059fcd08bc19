/*
 * Receives the crop screen's result and, for the recorder, preview touches; each path casts host
 * to one concrete activity, so a handler must be built with the host that matches its use or the
 * cast throws ClassCastException. Mode 0 expects a VideoEditCoverActivity, any other mode a
 * VideoFormActivity, and forwardTouch a VideoRecorderActivity. Both result paths read the "path"
 * and "image_uri" extras on success and show the "error_msg" extra on cancel. The cover path also
 * deletes the earlier cover file, routes the new URI onward and finishes the editor.
 */
package app.video.recording

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.billing.PaymentBaseActivity
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import app.video.recording.view.RecorderPreviewView
import com.elsator.android.R
import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import com.elsator.android.views.videoCreator.VideoFormActivity
import com.elsator.android.views.videoCreator.VideoRecorderActivity
import java.io.File

/**
 * Handles the cropped image result for the cover editor (mode 0) or the video form (other modes),
 * and forwards recorder preview touches to the recorder's focus handler.
 */
class ImageCropResultHandler(
    val host: PaymentBaseActivity,
    val mode: Int
) : ActivityResultCallback<ActivityResult>, RecorderPreviewView.TouchForwarder {

    /**
     * Touch coordinates and the two ints are written onto the shared handler's fields before
     * message 3 is sent, so the values travel on the handler rather than in the message; a second
     * touch before the first is processed overwrites them.
     */
    override fun forwardTouch(value: MotionEvent, first: Int, second: Int) {
        val focusHandler = (host as VideoRecorderActivity).focusHandler
        // With no focus handler or no inner handler the touch is dropped.
        if (focusHandler != null) {
            val x = value.x
            val y = value.y
            val videoCreatorHandler = focusHandler.handler
            if (videoCreatorHandler != null) {
                videoCreatorHandler.first = first
                videoCreatorHandler.second = second
                videoCreatorHandler.x = x
                videoCreatorHandler.y = y
                videoCreatorHandler.sendMessage(videoCreatorHandler.obtainMessage(3))
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                val result = result as ActivityResult
                host as VideoEditCoverActivity
                // The view event is logged for every result code, cancelled ones included.
                host.trackEvent("vi_edit_cover_screen_image_crop_viewed")
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        val data = result.data
                        // pendingSource is set before image_uri is checked, so it changes even
                        // when no new cover follows; with no data it becomes null.
                        host.pendingSource = data?.getStringExtra("path")
                        val data4 = result.data
                        if (data4 != null) {
                            val uri = data4.getParcelableExtra<Uri>("image_uri")
                            if (uri != null) {
                                // Remove the previously picked cover file before replacing it
                                val previousUri = host.deepLinkUri
                                if (previousUri != null) {
                                    // The old file is deleted only when its path is not blank and
                                    // isRedirecting is false; for example a first crop has no
                                    // previous URI and deletes nothing, while a second crop
                                    // removes the first file.
                                    if (AppUtils.isNotBlank(previousUri.path) && !host.isRedirecting) {
                                        val file = File(host.deepLinkUri!!.path!!)
                                        if (file.exists()) {
                                            file.delete()
                                        }
                                    }
                                }
                                // The new URI is stored before the branches below, which read it
                                // back through deepLinkUri.
                                host.deepLinkUri = uri
                                try {
                                    // Three outcomes: a requested result returns the URI to the
                                    // caller, a community source posts the cover and video URIs on
                                    // EventBus, and otherwise VideoFormActivity opens with the
                                    // video, selected position, cover and duration.
                                    if (!host.resultRequested) {
                                        if (host.sourceScreen != null && (host.sourceScreen == "community")) {
                                            // A null videoUri makes the !! throw here; the catch
                                            // shows a toast and the editor stays open because
                                            // finish is skipped.
                                            EventBus.post(
                                                EventWithArgs(
                                                    EventType2.COMMUNITY_VIDEO_COVER_IMAGE,
                                                    host.deepLinkUri!!,
                                                    host.videoUri!!
                                                )
                                            )
                                        } else {
                                            VideoFormActivity.start(
                                                host,
                                                host.videoUri,
                                                AppUtils.selectedPosition,
                                                host.deepLinkUri,
                                                host.videoDuration
                                            )
                                        }
                                    } else {
                                        val intent = Intent()
                                        intent.putExtra(
                                            "image_uri",
                                            host.deepLinkUri
                                        )
                                        host.setResult(Activity.RESULT_OK, intent)
                                    }
                                    host.finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    val string = host.getString(R.string.toast_something_went_wrong)
                                    host.showToast(0, string)
                                }
                            }
                        }
                    }
                    // On cancel a toast appears only if error_msg is present; result codes other
                    // than OK and cancel are ignored.
                    Activity.RESULT_CANCELED -> {
                        val data = result.data
                        if (data != null) {
                            val stringExtra =
                                data.getStringExtra("error_msg")
                            if (stringExtra != null) {
                                host.showToast(0, stringExtra)
                            }
                        }
                    }
                }
                return
            }
            else -> {
                val result = result as ActivityResult
                host as VideoFormActivity
                // Logged for every result code on this path too.
                AnalyticsLogger.newEvent("edit_profile_image_crop_viewed").send()
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        val data = result.data
                        host.pendingSource = data?.getStringExtra("path")
                        val imageData = result.data
                        if (imageData != null) {
                            val deepLink =
                                imageData.getParcelableExtra<Uri>("image_uri")
                            if (deepLink != null) {
                                val source = host.pendingSource
                                // deepLinkUri changes only when the path extra names an existing
                                // file; a missing or empty path keeps the earlier URI, and a path
                                // whose file does not exist is only logged.
                                if (source != null && source.length > 0) {
                                    if (File(source).exists()) {
                                        host.deepLinkUri = deepLink
                                    } else {
                                        Log.d("TorneFenActivity", "image does not exists")
                                    }
                                }
                                try {
                                    // If deepLinkUri is still null, for example on a first crop
                                    // with no usable path, the !! throws and the catch shows a
                                    // toast instead of a picture.
                                    host.binding.photoPicker.setPicture(host.deepLinkUri!!)
                                } catch (e: Exception) {
                                    Log.e("TorneFenActivity", e.stackTraceToString())
                                    val string =
                                        host.getString(R.string.toast_something_went_wrong)
                                    host.showToast(0, string)
                                }
                            }
                        }
                    }
                    // Same cancel handling as the cover path.
                    Activity.RESULT_CANCELED -> {
                        val data = result.data
                        if (data != null) {
                            val stringExtra =
                                data.getStringExtra("error_msg")
                            if (stringExtra != null) {
                                host.showToast(0, stringExtra)
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
