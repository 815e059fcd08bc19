/*
 * Forwards Series taps from a home row's grid to the home adapter's listener with the tapped
 * index, the row's adapter position and the row's HomeDataItem type; other items are ignored.
 */
package com.elsator.android.views.commonAdapter

import app.listeners.BaseViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesClickForwarderC(
    private val holder: BaseViewHolder,
    private val dataItem: HomeDataItem,
    private val owner: HomeDataAdapter
) : SeriesGridAdapter2.SeriesGridClickListener {
    override fun onItemClick(position: Int, dataItem: Any) {
        if (dataItem is Series) {
            owner.listener.onItemClick(
                dataItem,
                position,
                holder.absoluteAdapterPosition,
                this@SeriesClickForwarderC.dataItem.type
            )
        }
    }
}
