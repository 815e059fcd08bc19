/*
 * Reports series clicks to the given HomeFeedAdapter's listener. It sends the fixed home item, the
 * clicked position, the adapter position of adapterHolder and the same -1010 value
 * HomeSeriesClickHandler sends. Non-series clicks and all actions are ignored.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import app.listeners.BaseViewHolder

// Helper class for SeriesAdapterListener
class SeriesSelectListener(
    private val adapterHolder: BaseViewHolder,
    private val homeItem: HomeDataItem,
    private val viewHolder: HomeFeedAdapter
) : SeriesListAdapter2.SeriesAdapterListener {

    override fun onItemClick(position: Int, obj: Any) {
        if (obj is Series) {
            viewHolder.listener.onItemClicked(
                homeItem,
                position,
                adapterHolder.absoluteAdapterPosition,
                -1010
            )
        }
    }

    override fun onAction(action: Int) {
    }

}
