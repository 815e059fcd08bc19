/*
 * Passes Series taps from a nested SeriesAdapter5 list up to the HomeFeedAdapter's
 * onChildClickListener for the enclosing feed row.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import app.listeners.BaseViewHolder

class SeriesTapRelayC(
    val holder: BaseViewHolder,
    val item: HomeDataItem,
    val adapter: HomeFeedAdapter,
) : SeriesAdapter5.SeriesListener {


    /**
     * A Series tap is reported with its inner position, the outer holder's absoluteAdapterPosition
     * and the code -1010, and anything else is dropped.
     */
    override fun onItemClick(position: Int, i: Any) {
        when (i) {
            is Series -> {
                adapter.onChildClickListener.onItemClick(
                    item,
                    position,
                    holder.absoluteAdapterPosition,
                    -1010
                )
            }
        }
    }


}
