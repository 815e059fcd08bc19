package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import home.tabs.HomeInnerTabClickListener

/**
 * A tap on a chip of the category chips row opens that category's page; the index is the chip's
 * place in the row's categories.
 */
class CategoryChipsItemListener(
    private val holder: HomeFeedAdapter.CategoryChipsViewHolder,
) : (Int, HomeDataItem) -> Unit {
    override fun invoke(index: Int, item: HomeDataItem) {
        val category = item.categories?.getOrNull(index) ?: return
        (holder.listener as? HomeInnerTabClickListener)
            ?.onCategoryClick(category, item.type ?: "", holder.absoluteAdapterPosition)
    }
}
