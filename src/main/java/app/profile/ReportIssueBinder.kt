/*
 * Applies a chosen report issue to the search panel. It whites the title and sets it to the report
 * text, shows the extra input card only for the "other" slug, and forwards the choice to a
 * ReportIssueAdapter.
 */
package app.profile

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.SearchPanelBinding
import app.listeners.ReportIssueAdapter
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue

internal class ReportIssueBinder(
  private val holder: SearchPanelBinding,
  private val profileFragment: ProfileFragment,
) : (ReportIssue?, Int?) -> Unit {
  override fun invoke(issue: ReportIssue?, position: Int?) {
    holder?.titleText?.setTextColor(ContextCompat.getColor(AppUtils.application, R.color.white))
    holder?.titleText?.text = profileFragment.getString(R.string.report_issue)
    val adapter = holder.reportRcv.adapter
    // A null issue, or any slug but "other", hides the card. For example, slug "spam" sets GONE.
    if ("other" == issue?.slug) {
      holder.containerCard?.visibility = View.VISIBLE
    } else {
      holder.containerCard?.visibility = View.GONE
    }
    // Selection is forwarded only when the adapter is a ReportIssueAdapter and both issue and
    // position are non-null.
    if (adapter != null && adapter is ReportIssueAdapter && issue != null && position != null) {
      adapter.selectItem(issue, position)
    }
  }
}
