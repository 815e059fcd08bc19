/*
 * Handles a tap on a category in the search panel. The title text becomes the remove string in
 * red60. When the list's adapter is a CategoryAdapter, the tapped item is selected at its
 * position.
 */
package app.billing

import androidx.core.content.ContextCompat
import com.elsator.android.R
import com.elsator.android.data.model.Category
import app.listeners.CategoryAdapter
import app.databinding.SearchPanelBinding
import app.util.AppUtils

class ReportCategoryBinder2(
    private val holder: SearchPanelBinding,
    private val activity: PaymentBaseActivity
) : (Category, Int) -> Unit  {
    override fun invoke(item: Category, position: Int) {
        // titleText may be null, in which case neither the colour nor the text is set. The colour
        // is resolved through AppUtils.context, not the activity.
        holder.titleText?.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.red60))
        holder.titleText?.text = activity.getString(R.string.remove)

        // If the adapter is null, run is skipped and only the title changes.
        holder.reportRcv.adapter?.run {
            // Selection happens only when the adapter is a CategoryAdapter. Otherwise only
            // the title changes.
            if (this is CategoryAdapter) {
                selectItem(position, item)
            }
        }
    }
}
