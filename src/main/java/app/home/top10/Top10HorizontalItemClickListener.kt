/*
 * Routes a tap on an item in the numbered, horizontal Top 10 row to whichever callback the owning
 * holder carries. The carousel listener is preferred and the grid listener is the fallback; taps
 * on anything that is not a Series are ignored.
 */
package app.home.top10

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.NumberedSeriesAdapter

class Top10HorizontalItemClickListener(
    private val holder: Top10SeriesViewHolder,
    private val item: HomeDataItem
) : NumberedSeriesAdapter.NumberedSeriesListener {

    override fun onItemClick(position: Int, value: Any) {
        if (value is Series) {
            if (holder.seriesCarousel != null) {
                holder.seriesCarousel.handleCarouselClick(
                    item,
                    position,
                    holder.absoluteAdapterPosition,
                    -1010
                )
            } else {
                if (holder.gridCallbacks != null) {
                    holder.gridCallbacks.onItemClick(
                        value,
                        position,
                        holder.absoluteAdapterPosition,
                        item.type
                    )
                }
            }
        }
    }
}
