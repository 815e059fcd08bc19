/*
 * Relays taps from a home row's series list to the home adapter's listener, reporting the series'
 * index in the row's own categorySeries instead of the tapped position; series, plan, action and
 * visibility callbacks do nothing.
 */
package com.elsator.android.views.commonAdapter

import app.listeners.BaseViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series

class HomeSeriesListener(
    private val holder: BaseViewHolder,
    private val homeData: HomeDataItem,
    private val owner: HomeDataAdapter
) : MixedItemAdapter.PremiumSeriesListener {
    override fun onSeriesSelected(dataItem: Series) {

    }

    override fun onPlanSelected(plan: PremiumItemPlan) {
    }

    override fun onItemClick(position: Int, dataItem: Any) {
        if (dataItem is Series) {
            // Matches by slug or id and stops at the first hit, so a series found at index 3 is
            // reported as 3 with the row's adapter position and type; a null categorySeries throws
            // and an unmatched Series is dropped.
            homeData.categorySeries?.indices!!.let { validData ->
                (validData.first .. validData.last).forEach {
                    if ((dataItem as Series).slug == homeData.categorySeries?.get(it)?.slug ||
                        (dataItem as Series).id == homeData.categorySeries?.get(it)?.id
                    ) {
                        owner.listener.onItemClick(
                            dataItem,
                            it,
                            holder.absoluteAdapterPosition,
                            homeData.type
                        )
                        return
                    }
                }
            }
        }
    }

    override fun onAction(position: Int) {
    }

    override fun onVisibilityChanged(hasChanged: Boolean) {
    }

}
