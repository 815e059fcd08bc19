/*
 * Handles two unrelated clicks in one listener, and the constructor that built it picks which:
 * type 0 toggles a show's pinned state on a chip, and type 1 submits a content report from a
 * bottom sheet. Each constructor stores its arguments in the untyped fields, and onClick casts
 * them back by type, so those fields only make sense alongside the type that stored them. For
 * reports, the issue adapter and the dialog arrive as Ref.ObjectRef holders. Their element is read
 * only at click time, so it can be filled in after the listener is created.
 */
package app.listeners

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.databinding.ChipsBinding
import app.databinding.SearchPanelBinding
import app.player.VideoPlayerFragment
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.views.commonAdapter.HomeDataAdapter
import kotlin.jvm.internal.Ref

class DialogClickListener : View.OnClickListener {

    /**
     * Selects the branch: 0 comes from the chip constructor and 1 from the report constructor.
     */
    val type: Int
    val item: Any
    val itemView: Any
    val holder: Any?
    val binding: ViewBinding
    val adapter: Any

    constructor(
        item: HomeDataItem,
        itemView: HomeDataAdapter,
        holder: BaseViewHolder,
        binding: ChipsBinding,
        adapter: SelectableShowAdapter
    ) {
        this.type = 0
        this.item = item
        this.itemView = itemView
        this.holder = holder
        this.binding = binding
        this.adapter = adapter
    }

    constructor(
        item: VideoPlayerFragment,
        itemView: Ref.ObjectRef<*>,
        binding: SearchPanelBinding,
        adapter: Ref.ObjectRef<*>
    ) {
        this.type = 1
        this.item = item
        this.itemView = itemView
        // Fixes the report type as "video"; it is later compared with "user" and passed on to
        // submitReport.
        this.holder = "video"
        this.binding = binding
        this.adapter = adapter
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val item = item as HomeDataItem
                val itemView = itemView as HomeDataAdapter
                val holder = holder as BaseViewHolder
                val binding = binding as ChipsBinding
                val adapter = adapter as SelectableShowAdapter
                // The flag is flipped first, so everything below reads the new state.
                item.isPinned = !item.isPinned
                // The event is built before the branch so that each path can add its status
                // parameter, and it is logged once, after both paths have done so.
                val event = AnalyticsLogger.event("button_clicked")
                event.putParam("source_screen", itemView.sourceScreen)
                event.putParam("source_section", "popular_shows")
                event.putParam("section_index", holder.absoluteAdapterPosition)
                // When the show is now pinned, the chip shows the pin label and icon and the
                // status is "view_more". When it is unpinned, the chip shows unpin with
                // "view_less".
                if (item.isPinned) {
                    binding.chipText.text = itemView.context.resources.getString(R.string.pin)
                    binding.chipText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.pin_24px, 0
                    )
                    event.putParam("status", "view_more")
                } else {
                    binding.chipText.text = itemView.context.resources.getString(R.string.unpin)
                    binding.chipText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.unpin_24px, 0
                    )
                    event.putParam("status", "view_less")
                }
                event.log()
                adapter.notifyDataSetChanged()
                // Stores the selected chip, its adapter and the row position on the
                // HomeDataAdapter on a later main-thread pass instead of immediately.
                binding.chipView.post {
                    itemView.selectedChipView = binding.chipView
                    itemView.selectedSelectableShowAdapter = adapter
                    itemView.selectableShowPosition = holder.absoluteAdapterPosition
                }
            }
            else -> {
                val fragment = item as VideoPlayerFragment
                val reportIssueAdapter = itemView as Ref.ObjectRef<ReportIssueAdapter>
                val reportType = holder as String
                val binding = binding as SearchPanelBinding
                val bottomSheetDialogRef = adapter as Ref.ObjectRef<BottomSheetDialog>
                // Does nothing once the fragment is detached, because fragment.getString below
                // throws when it is not attached.
                if (!fragment.isAdded) return
                val issue = reportIssueAdapter.element.selectedIssue
                // If no reason is selected, the title turns red and asks for one, and the method
                // returns with the dialog still open.
                if (issue == null) {
                    binding.titleText.setTextColor(
                        ContextCompat.getColor(
                            AppUtils.application, R.color.red2_1
                        )
                    )
                    binding.titleText.text = fragment.getString(R.string.select_a_reason)
                    return
                }
                var requestBody = ReportIssueRequestBody(
                    unitSlug = fragment.currentUnit?.slug,
                    reasonSlug = issue.slug,
                )
                if (reportType == "user") {
                    // Set to null when the current unit or its creator is missing.
                    requestBody.userIdd =
                        (if (fragment.currentUnit != null) fragment.currentUnit?.creator?.id else null)
                }
                // A visible container card makes the free text required. Empty input sets an error
                // and returns without submitting or dismissing. Otherwise the body is rebuilt with
                // the text as other.
                if (binding.containerCard.visibility == View.VISIBLE) {
                    val searchEditText = binding.searchInput
                    if (searchEditText.text?.toString()?.isNotEmpty() == true) {
                        fragment.logPlayerEvent("report_content_dialog_submitted")
                        requestBody = ReportIssueRequestBody(
                            unitSlug = fragment.currentUnit?.slug,
                            reasonSlug = issue.slug,
                            other = searchEditText.text?.toString()
                        )
                        // If seriesPresenter is null nothing is sent, but the dialog is still
                        // dismissed below.
                        fragment.seriesPresenter?.submitReport(requestBody, reportType)
                    } else {
                        searchEditText.setError("This is required")
                        return
                    }
                } else {
                    fragment.logPlayerEvent("report_content_dialog_submitted")
                    fragment.seriesPresenter?.submitReport(requestBody, reportType)
                }
                // Only reached after a submit attempt, because every failed check returns earlier.
                bottomSheetDialogRef.element.dismiss()
            }
        }
    }
}
