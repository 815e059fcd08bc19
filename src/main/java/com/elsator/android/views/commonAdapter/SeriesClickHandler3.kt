/*
 * Lets a feed row's click on a Series item reach HomeFeedAdapter's listener; objects of any other
 * type are dropped.
 */
package com.elsator.android.views.commonAdapter

import app.listeners.BaseViewHolder
import com.elsator.android.data.model.Series

/**
 * Forwards clicks on a series to the host's item listener.
 */

class SeriesClickHandler3(
    private val host: HomeFeedAdapter,
    private val holder: BaseViewHolder
) : BaseListAdapter.OnItemActionListener {

    override fun onItemClick(position: Int, obj: Any) {
        when (obj) {
            is Series -> {
                // Sends the position the caller gives together with the holder's
                // absoluteAdapterPosition and the series' clickData.
                host.listener.onItemClick(obj, position, holder.absoluteAdapterPosition, obj.clickData)
            }
        }
    }
}
