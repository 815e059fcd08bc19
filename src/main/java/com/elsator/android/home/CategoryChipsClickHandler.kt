/*
 * Forwards a category chip's position and item to the chips view's current onCategoryClick
 * callback, and does nothing while that callback is null.
 */
package com.elsator.android.home

import com.elsator.android.data.model.HomeDataItem

internal class CategoryChipsClickHandler(private val chipsView: CategoryChipsHomeView) : (Int, HomeDataItem) -> Unit {

    override fun invoke(pos: Int, data: HomeDataItem) {
        chipsView.onCategoryClick?.invoke(pos, data)
    }
}
