/*
 * Forwards taps on Series items in a category row to the owning view holder's listener, along with
 * the holder's adapter position.
 */
package app.home.chips

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesListAdapter2

class CategorySeriesClickListener(private val viewHolder: CategorySeriesViewHolder, private val item: HomeDataItem) : SeriesListAdapter2.SeriesAdapterListener {
    override fun onAction(position: Int) {
    }

    override fun onItemClick(pos: Int, `object`: Any) {
        // Taps on anything other than a Series are ignored, and onAction does nothing.
        if(`object` is Series) {
            viewHolder.listener.onItemClicked(item, pos, viewHolder.absoluteAdapterPosition, -1010)
        }
    }

}
