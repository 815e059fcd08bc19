/*
 * Forwards a click on a Series inside a nested row to the host listener's onItemClick, together
 * with the row's type and show.
 */
package com.elsator.android.views.commonAdapter

import app.listeners.BaseViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesViewClickHandler(
    private val holder: BaseViewHolder,
    private val item: HomeDataItem,
    private val host: HomeDataAdapter
) : SeriesTypeAdapter.SeriesTypeListener {
    /**
     * Any model that is not a Series is dropped; the holder position is read at click time.
     */
    override fun onItemClick(currentItemPosition: Int, model: Any) {
        if (model is Series) {
            host.listener.onItemClick(
                model,
                currentItemPosition,
                holder.absoluteAdapterPosition,
                item.type,
                item.show
            )
        }
    }
}
