/*
 * Forwards Series taps from a home row's list to the home adapter's listener with the tapped
 * index, the row's adapter position and its HomeDataItem type; other items and actions are
 * ignored.
 */
package com.elsator.android.views.commonAdapter

import app.listeners.BaseViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesClickForwarderA(
    private val holder: BaseViewHolder,
    private val dataItem: HomeDataItem,
    private val owner: HomeDataAdapter
) : SeriesListAdapter2.SeriesAdapterListener {
    override fun onItemClick(position: Int, dataItem: Any) {
        if (dataItem is Series) {
            owner.listener.onItemClick(
                dataItem,
                position,
                holder.absoluteAdapterPosition,
                this@SeriesClickForwarderA.dataItem.type
            )
        }
    }

    override fun onAction(position: Int) {

    }
}
