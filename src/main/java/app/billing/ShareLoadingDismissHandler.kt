/*
 * Listens to the confirm dialog shown while share content loads. Cancel only closes the dialog.
 * Confirm stops any pending bitmap and video tasks on activity.userStore, closes the dialog and
 * logs share_loading_popup_dismissed with fields that depend on the shared item's type. Both paths
 * end by setting activity.messageDialog to null.
 */
package app.billing

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import app.dialogs.ConfirmDialog
import app.tracking.AnalyticsLogger

class ShareLoadingDismissHandler(private val activity: PaymentBaseActivity) : ConfirmDialog.BottomSheetListener {
    override fun onCancel(view: ConfirmDialog) {
        view.dismiss()
        // Clears the activity's reference so it does not hold on to a dismissed dialog.
        activity.messageDialog = null
    }

    override fun onConfirm(view: ConfirmDialog) {
        // shareItem is null when userStore is null, and then no task is touched. Each task is
        // cancelled and then set to null, so a later pass finds nothing to cancel.
        val shareItem = activity.userStore?.run {
            bitmapTask?.run {
                cancel(true)
                bitmapTask = null
            }

            videoTask?.run {
                cancel()
                videoTask = null
            }

            // The item is read after the tasks are stopped and becomes the result of run.
            this.shareItem
        }

        view.dismiss()

        val event = AnalyticsLogger.newEvent("share_loading_popup_dismissed")

        // Any other type, or null, logs the event with no item fields.
        when (shareItem) {
            is VideoContentUnit -> {
                event.putParam("video_id", shareItem.id)
                event.putParam("video_slug", shareItem.slug)
                event.putParam("video_title", shareItem.title)
            }
            is Series -> {
                event.putParam("series_id", shareItem.id)
                event.putParam("series_slug", shareItem.slug)
                event.putParam("series_title", shareItem.title)
            }
            is User -> {
                event.putParam("other_user_id", shareItem.id)
                event.putParam("user_name", shareItem.name)
            }
            is Category -> {
                event.putParam("category_id", shareItem.id)
                event.putParam("category_slug", shareItem.slug)
                event.putParam("category_title", shareItem.title)
            }
        }

        event.log()

        // Cleared only after the event has been logged.
        activity.messageDialog = null
    }
}
