/*
 * Serves the series screen as a toolbar menu handler, a swipe-to-refresh handler and an RxJava
 * consumer. The untyped target is cast to a function in accept and to SeriesDetailFragment in the
 * other callbacks, so each instance works only in the roles matching its target. The menu opens
 * either a confirm dialog or a choice between the review states other than the current one.
 * Refresh empties the list and reloads from page one.
 */
package app.series.actions

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.ReviewStatus
import app.ui.BankSelectionDialog
import app.ui.FloatingBottomDialogItem
import com.elsator.android.R
import io.reactivex.functions.Consumer

class SeriesActionListener(target: Any) : Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, Consumer<Any?> {
    private val target = target

    /**
     * When used as a consumer, the target must be a one-argument function, or this cast throws.
     */
    override fun accept(value: Any?) {
        (target as (Any?) -> Unit).invoke(value)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        target as SeriesDetailFragment
        if (item.itemId == R.id.action_submit_for_review) {
            // A status of under_review opens the dialog with false. A status of draft (exact case)
            // or changes_required (any case) opens it with true. Any other status does nothing.
            if (target.series?.status?.equals("under_review", ignoreCase = true) == true) {
                target.showConfirmDialog(false)
            } else if (target.series?.status == "draft" || target.series?.status?.equals("changes_required", ignoreCase = true) == true) {
                target.showConfirmDialog(true)
            }
        } else if (item.itemId == R.id.action_change_approval_status) {
            // A missing review status counts as PENDING, and so does a slug that matches no
            // ReviewStatus. For example, "approved" matches APPROVED ignoring case and offers
            // PENDING and REJECTED.
            val reviewStatus = target.series?.reviewStatus ?: "PENDING"
            val options = when (ReviewStatus.values().find { it.slug.equals(reviewStatus, ignoreCase = true) } ?: ReviewStatus.PENDING) {
                ReviewStatus.APPROVED -> arrayListOf(
                    FloatingBottomDialogItem(ReviewStatus.PENDING.label),
                    FloatingBottomDialogItem(ReviewStatus.REJECTED.label)
                )
                ReviewStatus.REJECTED -> arrayListOf(
                    FloatingBottomDialogItem(ReviewStatus.PENDING.label),
                    FloatingBottomDialogItem(ReviewStatus.APPROVED.label)
                )
                ReviewStatus.PENDING -> arrayListOf(
                    FloatingBottomDialogItem(ReviewStatus.APPROVED.label),
                    FloatingBottomDialogItem(ReviewStatus.REJECTED.label)
                )
                else -> arrayListOf(
                    FloatingBottomDialogItem(ReviewStatus.APPROVED.label),
                    FloatingBottomDialogItem(ReviewStatus.REJECTED.label)
                )
            }

            BankSelectionDialog(options, target.layoutInflater, target.requireContext(), ApprovalStatusHandler(target)).show()
        }
        // Every menu item is reported as handled, including unrecognised ones.
        return true
    }

    override fun onRefresh() {
        target as SeriesDetailFragment
        // Items are cleared and the adapter reset before loading, so page one starts from an empty
        // list.
        target.items?.clear()
        // The swipe indicator is stopped immediately rather than when loading ends.
        target.binding.swipeRefreshLayout?.isRefreshing = false
        target.binding.errorLayout?.visibility = View.VISIBLE
        target.adapter?.reset()
        // Local uploads and page 1 of the series' videos are both requested again.
        target.loadUploads()
        target.viewModel?.loadVideos(1, target.series?.slug!!)
    }
}
