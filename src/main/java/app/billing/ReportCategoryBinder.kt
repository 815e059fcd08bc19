/*
 * Called with a category and its position. It sets the panel title to the black_30 color and to
 * the dialog's your_message text. Then it marks the category selected in the results list. When
 * the adapter is missing or is not a CategoryAdapter, only the title changes.
 */
package app.billing

import androidx.core.content.ContextCompat
import app.R
import app.databinding.SearchPanelBinding
import app.listeners.CategoryAdapter
import app.series.dialog.ProfileSeriesDialog
import app.util.AppUtils
import com.elsator.android.data.model.Category

internal class ReportCategoryBinder(private val holder: SearchPanelBinding, private val listener: ProfileSeriesDialog) : Function2<Category, Int, Unit> {
    override operator fun invoke(category: Category, position: Int) {
     holder.titleText?.setTextColor(ContextCompat.getColor(AppUtils.application, R.color.black_30))
        holder.titleText?.text = listener.getString(R.string.your_message)
        if (holder.resultsList.adapter != null && holder.resultsList.adapter is CategoryAdapter) {
            (holder.resultsList.adapter as CategoryAdapter?)!!.selectItem(position, category)
        }
    }
}
