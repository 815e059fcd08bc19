/*
 * Forwards clicks on a Series in a nested row to the host listener's dispatch, labelled with the
 * row's type and slug.
 */
package com.elsator.android.views.commonAdapter

import app.listeners.BaseViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesSourceClickHandler(
    private val holder: BaseViewHolder,
    private val item: HomeDataItem,
    private val host: HomeDataAdapter
) : BaseListAdapter.OnItemActionListener {
    override fun onItemClick(currentItemPosition: Int, model: Any) {
        if (model is Series) {
            // With type "trending" and slug "week" the label is "trending_week"; a null slug sends
            // the type alone.
            host.listener.dispatch(
                model,
                currentItemPosition,
                holder.absoluteAdapterPosition,
                if (item.slug != null) "${item.type}_${item.slug}" else item.type
            )
        }
    }
}
