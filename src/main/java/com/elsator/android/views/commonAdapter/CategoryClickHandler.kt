/*
 * Forwards a category tap in a nested row to the feed adapter's listener. It passes the row's data
 * item, the tapped index and the row's absolute adapter position, but not the category itself.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import app.listeners.BaseViewHolder

class CategoryClickHandler(
    private val holder: BaseViewHolder,
    private val item: HomeDataItem,
    private val host: HomeFeedAdapter
) :
    CategoryAdapter.CategoryClickListener {
    override fun onCategoryClicked(position: Int, category: Category) {
        host.listener.onItemClicked(
            item,
            position,
            holder.getAbsoluteAdapterPosition()
        )
    }
}
