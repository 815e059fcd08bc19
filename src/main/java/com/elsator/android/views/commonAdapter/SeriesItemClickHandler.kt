/*
 * Relays a tap on a series in a nested grid to the feed adapter's listener. It sends the row's
 * data item, the tapped index, the row's adapter position and a fixed extra argument; taps on
 * items that are not Series are dropped.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import app.listeners.BaseViewHolder

class SeriesItemClickHandler(
    private val holder: BaseViewHolder,
    private val item: HomeDataItem,
    private val host: HomeFeedAdapter
) :
    SeriesGridAdapter2.SeriesGridClickListener {
    override fun onItemClick(position: Int, item: Any) {
        if (item is Series) {
            host.listener.onItemClicked(
                this.item,
                position,
                holder.getAbsoluteAdapterPosition(),
                -1010
            )
        }
    }
}
