/*
 * Marks a tapped report category as selected: it sets the panel title to the report text in white,
 * then tells the list's CategoryAdapter which position and category were picked.
 */
package app.profile

import androidx.core.content.ContextCompat
import app.databinding.SearchPanelBinding
import app.listeners.CategoryAdapter
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.Category

internal class ReportCategoryBinder(
  private val holder: SearchPanelBinding?,
  private val profileFragment: ProfileFragment,
) : (Int, Category) -> Unit {
  override fun invoke(position: Int, category: Category) {
    holder?.titleText?.setTextColor(ContextCompat.getColor(AppUtils.application, R.color.white))
    holder?.titleText?.text = profileFragment.getString(R.string.report_issue)
    // Requires a non-null holder: if holder is null, the two safe-call lines above are skipped and
    // this line throws.
    val adapter = holder!!.reportRcv.adapter
    // The is check alone already rejects null, so the selection only happens when the adapter
    // really is a CategoryAdapter.
    if (adapter != null && adapter is CategoryAdapter) {
      adapter.selectItem(position, category)
    }
  }
}
