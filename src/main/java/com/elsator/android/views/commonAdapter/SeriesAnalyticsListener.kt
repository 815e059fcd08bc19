package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import app.player.VideoPlayerActions

class SeriesAnalyticsListener(
    private val adapterRef: HomeItemAdapter2,
    private val viewHolder: HomeItemAdapter2.ItemViewHolder,
    private val homeItem: HomeDataItem
) : SimilarSeriesAdapter.SeriesListener {

    /**
     * Non-Series items are ignored. The listener must implement VideoPlayerActions and
     * homeItem.type must be non-null, otherwise this call throws.
     */
    override fun onItemClick(position: Int, item: Any) {
        if (item is Series) {
            (adapterRef.listener as VideoPlayerActions).onSimilarSeriesClicked(
                series = item,
                position = position,
                adapterPosition = viewHolder.absoluteAdapterPosition,
                caller = homeItem.type!!
            )
        }
    }

    override fun onAction(action: Int) {
    }

}
