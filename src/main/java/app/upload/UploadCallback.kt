/*
 * Handles the server's reply once an upload's data has been sent, and moves the service on to its
 * next upload. A 2xx reply with a body marks the service's current upload UPLOAD_SUCCESSFUL,
 * stores the body as JSON in its raw field, saves it through uploadDao, logs analytics and swaps
 * the foreground notification for a "finished" one. A non-2xx reply and onError share one failure
 * path: set a failed or canceled status from the attempt count, raise the count, save, log and
 * call showUploadNotification. Every path ends by posting an UploadResetTask 200 ms later, which
 * clears currentUpload; UploadTransferListener writes to the same service fields.
 */
package app.upload

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.api.ApiCallback
import app.api.ApiClient
import app.model.UploadState
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.services.UploadService
import retrofit2.Response

/**
 * Holds no state of its own; every read and write goes through the UploadService passed in.
 */
class UploadCallback : ApiCallback<Response<VideoContentUnit>> {
    val service: UploadService

    constructor(inService: UploadService) {
        this.service = inService
    }

    /**
     * Retrofit's isSuccessful is true for codes 200 to 299; a 2xx reply with an empty body still
     * takes the failure branch.
     */
    override fun onSuccess(response: Response<VideoContentUnit>) {
        if (response.isSuccessful() && response.body() != null) {
            if (service.currentUpload != null) {
                service.currentUpload!!.videoStatus = UploadState.UPLOAD_SUCCESSFUL
            }
            // The response body is turned back into JSON with the shared Gson instance, so the
            // saved row keeps the server's copy of the video.
            if (service.currentUpload != null) {
                service.currentUpload!!.raw = ApiClient.getGson().toJson(response.body())
            }
            // One update saves the new status and raw JSON together; it runs only after both
            // fields are set.
            if (service.uploadDao != null) {
                service.uploadDao!!.update(service.currentUpload!!)
            }
            // Logged after the status change, so video_status reports UPLOAD_SUCCESSFUL and not
            // the earlier status.
            AnalyticsLogger.newEvent("vi_upload_service")
                .putParam("video_slug", if (service.currentUpload!=null) service.currentUpload!!.slug else null)
                .putParam("video_title", if (service.currentUpload!=null) service.currentUpload!!.title else null)
                .putParam("video_id", if (service.currentUpload!=null) service.currentUpload!!.remoteId else null)
                .putParam("upload_percentage", if (service.currentUpload!=null) service.currentUpload!!.uploadPercentage else null)
                .putParam("upload_attempt", if (service.currentUpload!=null) service.currentUpload!!.uploadAttemp else null)
                .putParam("video_status", if (service.currentUpload!=null && service.currentUpload!!.videoStatus!=null) service.currentUpload!!.videoStatus!!.name else null)
                .putParam("status", "upload_finished")
                .log()


            // The foreground notification is removed first, so the finished notification posted
            // below is the one left in the shade.
            service.stopForeground(true)

            // Show notification that the upload finished.
            val channelId = service.getString(R.string.default_notification_channel_id)
            val channelName = service.getString(R.string.default_notification_channel_name)
            val channelDescription =
                service.getString(R.string.default_notification_channel_description)

            val uploadFinishedText =
                service.getString(R.string.upload_finished_text, service.videoTitle)
            val percentageComplete: Int? = service.currentUpload?.uploadPercentage
            val notificationId: Int? = service.currentUpload?.id
            Log.d("WorkerNotification", percentageComplete.toString() + " - " + notificationId)
            val contentText: String? = service.currentUpload?.title

            // Notification channels exist only from API 26, and the channel must exist before the
            // builder below posts to channelId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                UploadService.createNotificationChannel2(
                    service,
                    channelId,
                    channelName,
                    channelDescription
                )
            }

            val builder = NotificationCompat.Builder(
                service, channelId
            )
                .setSmallIcon(R.drawable.ic_elsator_solid)
                .setContentTitle(uploadFinishedText)
                .setAutoCancel(false)
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setColor(
                    ContextCompat.getColor(
                        AppUtils.getApplication(),
                        R.color.colorElsatorRed
                    )
                )

            if (contentText != null) builder.setContentText(contentText)

            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager

            // Setting flags by assignment drops every flag the builder set, so the posted
            // notification carries only FLAG_AUTO_CANCEL, whatever setAutoCancel was given.
            val notification: Notification = builder.build()
            notification.flags = Notification.FLAG_AUTO_CANCEL
            // The upload's own id is the notification id, so each finished upload gets its own
            // entry and does not replace the progress notification, which uses id 100.
            notificationManager.notify(notificationId!!, notification)

            // Wait 200ms before starting the next upload.
            Handler().postDelayed(UploadResetTask(service, 1), 200)
        } else {
            // The status is chosen from the count before it is raised. At attempt 3 the test 3 > 3
            // fails, so the status is UPLOAD_FINISHED_UPDATE_FAILED and the count becomes 4. On
            // the next failure 4 > 3, so the status is UPLOAD_CANCELED.
            if ((service.currentUpload?.uploadAttemp ?: 0) > 3) {
                service.currentUpload?.videoStatus = UploadState.UPLOAD_CANCELED
            } else {
                service.currentUpload?.videoStatus = UploadState.UPLOAD_FINISHED_UPDATE_FAILED
            }
            service.currentUpload?.uploadAttemp = service.currentUpload?.uploadAttemp!!+1
            if (service.uploadDao != null) {
              service.uploadDao!!.update(service.currentUpload!!)
            }
            service.stopForeground(true)


            // These analytics run after the increment, so upload_attempt reports the new count,
            // along with the HTTP code and message.
            AnalyticsLogger.newEvent("vi_upload_service")
                .putParam("video_slug", if (service.currentUpload!=null) service.currentUpload!!.slug else null)
                .putParam("video_title", if (service.currentUpload!=null) service.currentUpload!!.title else null)
                .putParam("video_id", if (service.currentUpload!=null) service.currentUpload!!.remoteId else null)
                .putParam("upload_percentage", if (service.currentUpload!=null) service.currentUpload!!.uploadPercentage else null)
                .putParam("upload_attempt", if (service.currentUpload!=null) service.currentUpload!!.uploadAttemp else null)
                .putParam("video_status", if (service.currentUpload!=null && service.currentUpload!!.videoStatus!=null) service.currentUpload!!.videoStatus!!.name else null)
                .putParam("error_message", response.message())
                .putParam("status", "upload_failed")
                .putParam("status_code", response.code())
                .log()

            service.showUploadNotification()

            // This is mode 2 of the reset task. The success path posts mode 1, and onError posts
            // mode 0.
            Handler().postDelayed(UploadResetTask(service, 2), 200)
        }
    }

    /**
     * Called in place of onSuccess when no HTTP reply is handled. It runs the same attempt-count
     * steps as the non-2xx branch, with the given status code and message.
     */
    override fun onError(statusCode: Int, message: String) {
        if ((service.currentUpload?.uploadAttemp ?: 0) > 3) {
            service.currentUpload?.videoStatus = UploadState.UPLOAD_CANCELED
        } else {
            service.currentUpload?.videoStatus = UploadState.UPLOAD_FINISHED_UPDATE_FAILED
        }
        service.currentUpload?.uploadAttemp = service.currentUpload?.uploadAttemp!!+1
        if (service.uploadDao != null) {
            service.uploadDao!!.update(service.currentUpload!!)
        }
        service.stopForeground(true)


        AnalyticsLogger.newEvent("vi_upload_service")
            .putParam("video_slug", if (service.currentUpload!=null) service.currentUpload!!.slug else null)
            .putParam("video_title", if (service.currentUpload!=null) service.currentUpload!!.title else null)
            .putParam("video_id", if (service.currentUpload!=null) service.currentUpload!!.remoteId else null)
            .putParam("upload_percentage", if (service.currentUpload!=null) service.currentUpload!!.uploadPercentage else null)
            .putParam("upload_attempt", if (service.currentUpload!=null) service.currentUpload!!.uploadAttemp else null)
            .putParam("video_status", if (service.currentUpload!=null && service.currentUpload!!.videoStatus!=null) service.currentUpload!!.videoStatus!!.name else null)
            .putParam("error_message", message).putParam("status_code", statusCode)
            .putParam("status", "upload_failed")
            .log()

        service.showUploadNotification()

        // A no-argument Handler posts to the Looper of the thread that calls onError.
        Handler().postDelayed(UploadResetTask(service, 0), 200)
    }
}
