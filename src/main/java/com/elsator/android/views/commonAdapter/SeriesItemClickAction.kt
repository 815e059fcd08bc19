/*
 * A callable object that passes a clicked item and its position, plus the chip holder's adapter
 * position, to the holder's listener.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem

internal class SeriesItemClickAction(
    private val viewHolder: HomeFeedAdapter.CategoryChipsViewHolder,
) : Function2<Int, HomeDataItem, Unit> {

    override fun invoke(position: Int, item: HomeDataItem) {
        viewHolder.listener.onItemClicked(item, position, viewHolder.absoluteAdapterPosition)
    }
}
