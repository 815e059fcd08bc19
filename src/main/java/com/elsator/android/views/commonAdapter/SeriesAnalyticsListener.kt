/*
 * Forwards clicks on series items to the adapter's listener as a similar-series call, adding the
 * row's adapter position as collection rank and the home item's type; actions are ignored.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import app.player.VideoPlayerActions

class SeriesAnalyticsListener(
    private val adapterRef: HomeItemAdapter2,
    private val viewHolder: HomeItemAdapter2.BindingViewHolder,
    private val homeItem: HomeDataItem
) : SeriesAdapter.SeriesListener {

    override fun onItemClick(position: Int, item: Any) {
        // Items that are not a Series are dropped. homeItem.type must be non-null here, or the !!
        // throws.
        if (item is Series) {
            (adapterRef.listener as VideoPlayerActions).onSimilarSeriesClicked(
                item = item,
                position = position,
                collectionRank = viewHolder.absoluteAdapterPosition,
                type = homeItem.type!!
            )
        }
    }

    override fun onAction(action: Int) {
    }

}
