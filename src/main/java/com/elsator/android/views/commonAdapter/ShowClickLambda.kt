package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show
import app.listeners.BaseViewHolder

/**
 * Reports a show tap with the inner position and the outer row's position, passing -1020. The Show
 * itself is unused.
 */
internal class ShowClickLambda(
    val holder: BaseViewHolder,
    val item: HomeDataItem,
    val adapter: HomeFeedAdapter,
) : (Show, Int) -> Unit {
    override fun invoke(show: Show, position: Int) {
        adapter.onChildClickListener.onItemClick(
            item,
            position,
            holder.absoluteAdapterPosition,
            -1020
        )
    }
}
