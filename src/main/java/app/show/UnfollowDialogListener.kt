/*
 * Handles both answers to the unfollow confirmation for a ShowDetailFragment. Confirm updates
 * local state first: it clears the show's isSelected flag and resets the follow button to its
 * Follow label and add icon. It then asks the presenter to unfollow, logs the event and dismisses
 * the dialog. Cancel only logs a cancel event and dismisses.
 */
package app.show

import app.dialogs.ConfirmDialog
import app.tracking.AnalyticsLogger
import com.elsator.android.R

class UnfollowDialogListener(
    private val fragment: ShowDetailFragment
) : ConfirmDialog.BottomSheetListener {

    override fun onConfirm(view: ConfirmDialog) {
        fragment.show?.isSelected = false

        val followBinding = fragment.followBinding

        // UI update
        followBinding?.let {
            it.followButton?.text = "Follow"
            it.followButton?.setIconResource(R.drawable.ic_add_follow)
        }

        // With no show loaded, an empty slug is still sent rather than the call being skipped.
        fragment.viewModel?.toggleFollow(
            fragment.show?.slug ?: "",
            "unfollow"
        )

        val event = AnalyticsLogger.newEvent("show")
        event.putParam("status", "unfollow")
        event.putParam("screen", "show")
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.putParam("series_id", fragment.series?.id)
        event.putParam("show_id", fragment.show?.id)
        event.putParam("show_slug", fragment.show?.slug)
        event.log()

        view.dismiss()
    }

    /**
     * Cancel leaves isSelected and the follow button unchanged.
     */
    override fun onCancel(view: ConfirmDialog) {
        val event = AnalyticsLogger.newEvent("show")
        event.putParam("series_id", fragment.series?.id)
        event.putParam("category_id", fragment.category?.id)
        event.putParam("status", "show_unfollow_dialog_cancel_clicked")
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.putParam("screen", "show")
        event.putParam("show_slug", fragment.show?.slug)
        event.putParam("show_id", fragment.show?.id)
        event.log()

        view.dismiss()
    }
}
