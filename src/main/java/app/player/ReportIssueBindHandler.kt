/*
 * Handles a tap on a report reason. It resets the panel title to the select-a-reason prompt in the
 * primary color, shows the free-text card only for the reason whose slug is "other", then marks
 * the reason selected in the list adapter and logs the click together with the resulting
 * selection.
 */
package app.player

import android.view.View
import androidx.core.content.ContextCompat
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue
import app.listeners.ReportIssueAdapter
import app.databinding.SearchPanelBinding
import app.util.AppUtils

internal class ReportIssueBindHandler(
    val binding: SearchPanelBinding, val fragment: VideoPlayerFragment
) : (ReportIssue?, Int?) -> Unit {
    override fun invoke(issue: ReportIssue?, pos: Int?) {
        // Both arguments must be non-null; a null issue or position throws here before anything
        // changes.
        val item = issue!!
        val position = pos!!
        binding.titleText.setTextColor(
            ContextCompat.getColor(
                AppUtils.application,
                R.color.colorPrimary
            )
        )
        val message = fragment.getString(R.string.select_a_reason)
        binding.titleText.text = message
        val root = binding.reportRcv

        // Every other slug hides the card, so moving away from "other" collapses it again.
        if (item.slug == "other") {
            binding.containerCard.visibility = View.VISIBLE
        } else {
            binding.containerCard.visibility = View.GONE
        }
        // Does nothing until a ReportIssueAdapter is attached. The event carries the adapter's
        // selectedIssue as it stands after selectItem.
        if (root.adapter != null && root.adapter is ReportIssueAdapter){
            (root.adapter as ReportIssueAdapter).selectItem(item, position)
            fragment.sendReportIssueEvent("report_content_dialog_item_clicked", (root.adapter as ReportIssueAdapter).selectedIssue)

        }
    }
}
