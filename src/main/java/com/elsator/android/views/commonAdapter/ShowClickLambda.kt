/*
 * Serves as a function object given to a ShowsAdapter as its click callback, reporting a tapped
 * show to the HomeFeedAdapter's onChildClickListener for one feed row.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show
import app.listeners.BaseViewHolder
import app.listeners.ShowsAdapter

internal class ShowClickLambda(
    val holder: BaseViewHolder,
    val item: HomeDataItem,
    val adapter: HomeFeedAdapter,
) : (Show, ShowsAdapter.ShowViewHolder) -> Unit {
    /**
     * The Show argument is unused. The inner position comes from the show's own holder and is
     * paired with the outer row's absoluteAdapterPosition and the code -1020.
     */
    override fun invoke(show: Show, showHolder: ShowsAdapter.ShowViewHolder) {
        val position = showHolder.absoluteAdapterPosition
        adapter.onChildClickListener.onItemClick(
            item,
            position,
            holder.absoluteAdapterPosition,
            -1020
        )
    }
}
