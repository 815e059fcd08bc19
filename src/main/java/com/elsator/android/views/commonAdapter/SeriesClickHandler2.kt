/*
 * Routes a click on a series inside a nested row to the host adapter listener's dispatch.
 */
package com.elsator.android.views.commonAdapter

import app.listeners.BaseViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesClickHandler2(
    private val holder: BaseViewHolder,
    private val item: HomeDataItem,
    private val host: HomeDataAdapter
) : SeriesTypeAdapter.SeriesTypeListener {
    /**
     * Models that are not Series are ignored. The outer row position is read when the click
     * happens, so it reflects the holder's current place.
     */
    override fun onItemClick(currentItemPosition: Int, model: Any) {
        if (model is Series) {
            host.listener.dispatch(
                model,
                currentItemPosition,
                holder.absoluteAdapterPosition,
                item.type
            )
        }
    }
}
