/*
 * Marks a card's trailer as played. Through the view's click listener, it finds the section's
 * HomeDataItem by the section adapter position, then the series at the tapped index.
 */
package com.elsator.android.home

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.HomeItemClickHandler
import app.home.chips.HomeFeedVideoUiModel

internal class TrailerFlagLambda(val view: HomeFeedVideosView) :
    (Int, HomeFeedVideoUiModel) -> Unit {

    override fun invoke(pos: Int, data: HomeFeedVideoUiModel) {
        val clickListener = this.view.clickListener ?: return
        val clickHandler = clickListener as HomeItemClickHandler
        // The safe cast yields null for an out-of-range index or a non-HomeDataItem entry.
        val dataItem = clickHandler.handler.items.getOrNull(clickHandler.adapter.absoluteAdapterPosition) as? HomeDataItem
        // Any missing link ends the call with nothing changed: no listener, item, series or
        // trailer. The data argument is never read.
        val trailer = dataItem?.categorySeries?.getOrNull(pos)?.trailer ?: return
        trailer.played = true
    }
}
