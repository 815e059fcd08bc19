/*
 * Receives the Amazon S3 TransferUtility events for the service's current upload and records them
 * on service.currentUpload. Progress events write the percentage, save the row through uploadDao
 * and update the ongoing notification with id 100. State events log analytics and act on some
 * states. Failure or waiting for network sets a failed or canceled status from the attempt count,
 * removes the foreground notification and calls showUploadNotification and checkNextUpload. The
 * first IN_PROGRESS stores the transfer id, RESUMED_WAITING restores UPLOAD_PROGRESS and COMPLETED
 * calls notifyUploadFinished. None of these handlers clears currentUpload. UploadCallback and
 * UploadResetTask also read and write that field.
 */
package app.upload

import android.app.Notification
import android.util.Log
import app.model.UploadState
import app.tracking.AnalyticsLogger
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.elsator.android.R
import com.elsator.android.services.UploadService

class UploadTransferListener(val service: UploadService) : TransferListener {
    /**
     * Only logs and reports the error; it changes no upload fields, because status changes happen
     * in onStateChanged.
     */
    override fun onError(id: Int, e: Exception?) {
        Log.d("UploadService", e?.message ?: "")
        e?.printStackTrace()
        AnalyticsLogger.newEvent("vi_upload_service")
            .putParam("video_slug", if (service.currentUpload!=null) service.currentUpload!!.slug else null)
            .putParam("video_title", if (service.currentUpload!=null) service.currentUpload!!.title else null)
            .putParam("video_id", if (service.currentUpload!=null) service.currentUpload!!.remoteId else null)
            .putParam("upload_percentage", if (service.currentUpload!=null) service.currentUpload!!.uploadPercentage else null)
            .putParam("upload_attempt", if (service.currentUpload!=null) service.currentUpload!!.uploadAttemp else null)
            .putParam("error_message", e?.message).putParam("status", "aws_transfer_error").log()
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        Log.d(
            "UploadService",
            String.format("onProgressChanged: %d, total: %d, current: %d", id, bytesTotal, bytesCurrent)
        )

        // Truncates toward zero, so 2,500,000 of 10,000,000 bytes gives 25.0 and then 25, and 999
        // of 1,000 gives 99.9 and then 99, not 100.
        val percentDone = (100.0 * (bytesCurrent.toDouble() / bytesTotal)).toInt()
        if (service.currentUpload != null) {
            service.currentUpload!!.uploadPercentage = percentDone
        }
        // The row is saved on every progress event, so the stored percentage follows the transfer
        // as it goes.
        if (service.uploadDao != null && service.currentUpload != null) {
            service.uploadDao!!.update(service.currentUpload!!)
        }
        // Display percentage in notification bar
        if (service.notificationBuilder != null) {
            // Sets a determinate bar with a maximum of 100, matching the 0 to 100 scale of
            // percentDone.
            service.notificationBuilder!!.setProgress(100, percentDone, false)
        }
        if (service.notificationBuilder != null) {
            service.notificationBuilder!!.setContentTitle(
                service.getString(
                    R.string.upload_progress_text,
                    service.currentUpload?.title
                )
            )
        }
        if (service.notificationManager != null) {
            var notification: Notification? = null
            if (service.notificationBuilder != null) {
                notification = service.notificationBuilder!!.build()
            }
            if (notification != null) {
                // Unlike the finished notification, these flags are combined with OR, so the
                // builder's own flags stay. The user cannot swipe away the notification while the
                // transfer runs.
                notification.flags =
                    notification.flags or (Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT)
            }
            // The fixed id 100 makes each progress event replace the same notification, not add a
            // new one.
            service.notificationManager?.notify(100, notification)
        }
    }

    override fun onStateChanged(id: Int, state: TransferState) {
        Log.d("UploadService", "onStateChanged: $id, $state")
        when (state) {
            TransferState.WAITING -> {
                AnalyticsLogger.newEvent("vi_upload_service")
                    .putParam("video_slug", if (service.currentUpload!=null) service.currentUpload!!.slug else null)
                    .putParam("video_title", if (service.currentUpload!=null) service.currentUpload!!.title else null)
                    .putParam("video_id", if (service.currentUpload!=null) service.currentUpload!!.remoteId else null)
                    .putParam("upload_percentage", if (service.currentUpload!=null) service.currentUpload!!.uploadPercentage else null)
                    .putParam("upload_attempt", if (service.currentUpload!=null) service.currentUpload!!.uploadAttemp else null)
                    .putParam("status", "aws_waiting").log()
            }

            TransferState.FAILED, TransferState.WAITING_FOR_NETWORK -> {
                // Starts at 0 when there is no current upload, so the status check below treats it
                // as a first attempt.
                var uploadAttemp = 0
                if (service.currentUpload != null) {
                    uploadAttemp = service.currentUpload!!.uploadAttemp

                    service.currentUpload!!.uploadPercentage = 0
                }
                // The same threshold as UploadCallback uses. An attempt count of 4 or more cancels
                // the upload, and 3 or fewer marks it UPLOAD_FAILED. Either way the count is
                // raised by one below.
                if (uploadAttemp > 3) {
                    if (service.currentUpload != null) {
                        service.currentUpload!!.videoStatus = UploadState.UPLOAD_CANCELED
                    }
                } else {
                    if (service.currentUpload != null) {
                        service.currentUpload!!.videoStatus = UploadState.UPLOAD_FAILED
                    }
                }
                if (service.currentUpload != null) {
                    service.currentUpload!!.uploadAttemp = uploadAttemp + 1
                }
                if (service.uploadDao != null && service.currentUpload != null) {
                    service.uploadDao!!.update(service.currentUpload!!)
                }
                Log.d("UploadService", "stop foreground notification")
                // The foreground notification is removed before showUploadNotification and
                // checkNextUpload run. The analytics below read service.currentUpload only after
                // checkNextUpload has returned.
                service.stopForeground(true)
                service.showUploadNotification()
                service.checkNextUpload()

                AnalyticsLogger.newEvent("vi_upload_service")
                    .putParam("video_slug", if (service.currentUpload!=null) service.currentUpload!!.slug else null)
                    .putParam("video_title", if (service.currentUpload!=null) service.currentUpload!!.title else null)
                    .putParam("video_id", if (service.currentUpload!=null) service.currentUpload!!.remoteId else null)
                    .putParam("upload_percentage", if (service.currentUpload!=null) service.currentUpload!!.uploadPercentage else null)
                    .putParam("upload_attempt", if (service.currentUpload!=null) service.currentUpload!!.uploadAttemp else null)
                    .putParam("status", "aws_" + state.name).log()
            }

            // The transfer id is stored only while awsTransferId is below 1, so later IN_PROGRESS
            // events do not write the row again. If transferObserver is null, 0 is stored and the
            // next IN_PROGRESS tries again.
            TransferState.IN_PROGRESS -> if ((if (service.currentUpload != null) service.currentUpload!!.awsTransferId
                    else 0) < 1
            ) {
                if (service.currentUpload != null) {
                    service.currentUpload!!.awsTransferId =
                        if (service.transferObserver != null) service.transferObserver!!.id else 0
                }
                if (service.uploadDao != null && service.currentUpload != null) {
                    service.uploadDao!!.update(service.currentUpload!!)
                }
            }

            // A resumed transfer sets the status back to UPLOAD_PROGRESS. This undoes an earlier
            // UPLOAD_FAILED set while waiting for network.
            TransferState.RESUMED_WAITING -> {
                if (service.currentUpload != null) {
                    service.currentUpload!!.videoStatus = UploadState.UPLOAD_PROGRESS
                }
                if (service.uploadDao != null && service.currentUpload != null) {
                    service.uploadDao!!.update(service.currentUpload!!)
                }

                AnalyticsLogger.newEvent("vi_upload_service")
                    .putParam("video_slug", if (service.currentUpload!=null) service.currentUpload!!.slug else null)
                    .putParam("video_title", if (service.currentUpload!=null) service.currentUpload!!.title else null)
                    .putParam("video_id", if (service.currentUpload!=null) service.currentUpload!!.remoteId else null)
                    .putParam("upload_percentage", if (service.currentUpload!=null) service.currentUpload!!.uploadPercentage else null)
                    .putParam("upload_attempt", if (service.currentUpload!=null) service.currentUpload!!.uploadAttemp else null)
                    .putParam("status", "aws_resumed_waiting").log()
            }

            TransferState.COMPLETED -> {
                AnalyticsLogger.newEvent("vi_upload_service")
                    .putParam("video_slug", if (service.currentUpload!=null) service.currentUpload!!.slug else null)
                    .putParam("video_title", if (service.currentUpload!=null) service.currentUpload!!.title else null)
                    .putParam("video_id", if (service.currentUpload!=null) service.currentUpload!!.remoteId else null)
                    .putParam("upload_percentage", if (service.currentUpload!=null) service.currentUpload!!.uploadPercentage else null)
                    .putParam("upload_attempt", if (service.currentUpload!=null) service.currentUpload!!.uploadAttemp else null)
                    .putParam("status", "aws_completed").log()
                // Completion only logs here and then calls notifyUploadFinished. The status and
                // saving are left to that call.
                service.notifyUploadFinished()
            }

            else -> {}
        }
    }
}
