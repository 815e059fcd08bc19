/*
 * Passes a tap on a series in a SeriesAdapter5 list to the HomeItemAdapter2 listener as a
 * similar-series click. The row's current adapter position becomes the collection rank, and values
 * that are not Series are ignored.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesClickHandler (
    val adapter: HomeItemAdapter2,
    val holder: HomeItemAdapter2.BindingViewHolder,
    val item: HomeDataItem
) : SeriesAdapter5.SeriesListener {

    override fun onItemClick(position: Int, value: Any) {
        if (value is Series) {
            adapter.listener.onSimilarSeriesClicked(
                item = value,
                position = position,
                collectionRank = holder.absoluteAdapterPosition,
                type = item.type!!
            )
        }
    }

}
