/*
 * Forwards a click on a Series inside a home-feed row to the feed adapter's listener, with the
 * clicked item's position, the row's adapter position and the row type. Other items are ignored.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import app.listeners.BaseViewHolder

class SeriesClickHandler4(
    val binding: BaseViewHolder,
    val homeItem: HomeDataItem,
    val handler: HomeDataAdapter) : SeriesAdapter7.SeriesAdapterListener {
    override fun onItemClick(position: Int, item: Any) {
        if (item is Series) {
            handler.listener.onSeriesClick(item,
                position,
                binding.absoluteAdapterPosition,
                type = homeItem.type)
        }
    }
}
