/*
 * Handles the answer to a delete-video confirmation sheet for a video at a given list index. Both
 * answers log a profile_action event with the same profile and video fields, differing only in
 * status. On confirm it first cancels, or marks as canceled, any local upload for the same slug.
 * It then asks the server to delete the video through the parent ProfileFragment's view model,
 * whose presenter receives the result or an offline error keyed by slug.
 */
package app.profile

import android.view.View
import app.database.dao.VideoDao
import app.dialogs.ConfirmDialog
import app.model.UploadState
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import app.util.S3UploadManager
import app.error.NetworkUtils
import app.error.ErrorType
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.services.UploadService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoDeleteDialogListener(
    val fragment: UploadedVideosFragment,
    val video: VideoContentUnit,
    val index: Int
) : ConfirmDialog.BottomSheetListener {

    override fun onConfirm(dialog: ConfirmDialog) {
        dialog.dismiss()

        AnalyticsLogger.newEvent("profile_action")
            .putParam("profile_id", fragment.userId)
            .putParam("is_self", fragment.isCurrentUser)
            .putParam("video_id", video.id)
            .putParam("video_slug", video.slug)
            .putParam("video_title", video.title)
            .putParam("status", "video-delete-confirmed")
            .putParam("index", index)
            .log()

        // Show progress bar
        fragment.binding?.progressBar?.visibility = View.VISIBLE

        // Handle cancel upload before delete
        val temp = fragment.viewModel?.let { vm ->
            (vm.pagingSource.database as VideoDao).getVideoBySlug(video.slug!!)
        }
        // With no local row for the slug, the upload cleanup is skipped and only the server delete
        // runs.
        if (temp != null) {
            val activity = fragment.activity!!
            val holder = ElsatorApplication.holder.getInstance()
            val repo = holder.getChatRepository()
            when (temp.videoStatus) {
                // An upload that is still running is stopped at both ends. Its transfer is
                // canceled when the transfer utility knows the stored id, and the upload service
                // is stopped when it is running and its instance is set.
                UploadState.UPLOAD_PROGRESS -> {
                    val s3 = S3UploadManager(activity)
                    val tu = s3.getTransferUtility()
                    val observer = tu.getTransferById(temp.awsTransferId)
                    if (observer != null) {
                        observer.cleanTransferListener()
                        tu.cancel(temp.awsTransferId)
                    }
                    if (AppUtils.isUploadServiceRunning(activity)) {
                        if (UploadService.instance != null) {
                            UploadService.instance?.apply {
                                stopRequested = true
                                stopForeground(true)
                                stopSelf()
                            }
                        }
                    }
                }
                // Uploads in these states are marked canceled and saved through the chat
                // repository; any other state is left unchanged.
                UploadState.UPLOAD_FAILED,
                UploadState.UPLOAD_FINISHED_UPDATE_FAILED,
                UploadState.UPLOAD_INQUEUE,
                UploadState.UPLOAD_CANCELED -> {
                    temp.videoStatus = UploadState.UPLOAD_CANCELED
                    repo.saveVideo(temp)
                }
                else -> {}
            }
            // Runs for every local row whatever its state, after the cleanup above.
            AppUtils.resumePendingUploads(activity, repo)
        }

        // Delete from server
        (fragment.parentFragment as? ProfileFragment)?.let { selfPf ->
            selfPf.viewModel?.let { vm ->
                val slug = video.slug!!
                val module = vm.presenter
                // The call runs on the io scheduler and reports on the main thread. The callback
                // gets the index and slug, and the disposable is tracked with the presenter's
                // other subscriptions.
                if (NetworkUtils.isConnected(module.context)) {
                    val disposable = module.apiService.deleteVideoCU(slug)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(NamedBasicResponseCallback(module, index, slug))
                    module.compositeDisposable.add(disposable)
                } else {
                    // Offline, no request is made, and the presenter's listener gets
                    // CONNECTION_OFF's code and message along with the slug.
                    val errorType = ErrorType.CONNECTION_OFF
                    val code = errorType.code
                    val message = errorType.message
                    module.listener.onNamedError(code, message, slug)
                }
            }
        }
    }

    override fun onCancel(dialog: ConfirmDialog) {
        AnalyticsLogger.newEvent("profile_action")
            .putParam("profile_id", fragment.userId)
            .putParam("is_self", fragment.isCurrentUser)
            .putParam("video_id", video.id)
            .putParam("video_slug", video.slug)
            .putParam("video_title", video.title)
            .putParam("status", "video-delete-canceled")
            .putParam("index", index)
            .log()

        dialog.dismiss()
    }
}
