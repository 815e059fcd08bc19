/*
 * Routes a tap on an item in the SeriesAdapter2 grid form of a Top 10 section to the holder's
 * carousel listener, or to its grid listener when no carousel listener was given. Non-Series
 * values do nothing.
 */
package app.home.top10

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesAdapter2

class Top10ItemClickListener(
    private val holder: Top10SeriesViewHolder,
    private val item: HomeDataItem
) : SeriesAdapter2.SeriesListener {

    override fun onItemClick(position: Int, value: Any) {
        if (value is Series) {
            if (holder.seriesCarousel != null) {
                holder.seriesCarousel.handleCarouselClick(
                    item,
                    position,
                    holder.getAbsoluteAdapterPosition(),
                    -1010
                )
            } else {
                if (holder.gridCallbacks != null) {
                    holder.gridCallbacks.onItemClick(
                        value,
                        position,
                        holder.getAbsoluteAdapterPosition(),
                        item.type
                    )
                }
            }
        }
    }
}
