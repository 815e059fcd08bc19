/*
 * Reports a tap on a series in a SeriesProgressAdapter list to the home feed listener as a home
 * item click. The tapped position becomes the sub index and the row's current adapter position
 * becomes the adapter index; values that are not Series are ignored.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import app.listeners.BaseViewHolder

class SeriesTapHandler (
    val holder: BaseViewHolder,
    val item: HomeDataItem,
    val host: HomeFeedAdapter
) : SeriesProgressAdapter.OnSeriesItemListener {
    override fun onItemClick(position: Int, value: Any) {
        if (value is Series) {
            host.listener.onHomeItemClicked(
                homeDataItem = item,
                subIndex = position,
                adapterIndex = holder.absoluteAdapterPosition,
                index = -1010,
            )
        }
    }

}
