/*
 * Handles the callbacks of a premium series list for one home feed row and sends each one to the
 * host adapter's listener. A series toggle first writes the host's free series position into its
 * pending update slot, then calls the watchlist handler. Item clicks search the row's free items
 * for a matching series, and plan picks open the premium tab.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import home.tabs.HomeInnerTabClickListener
import app.listeners.BaseViewHolder

class ItemSelectionListener (
    val holder: BaseViewHolder,
    val item: HomeDataItem,
    val host: HomeFeedAdapter
) : MixedItemAdapter.PremiumSeriesListener {

    override fun onSeriesSelected(dataItem: Series) {
        host.pendingUpdatePosition = host.freeSeriesPosition
        (host.listener as HomeInnerTabClickListener).onWatchlistToggle(dataItem, item)
    }

    override fun onItemClick(position: Int, value: Any) {
        if (value !is Series)
            return
        // Scans the free items in order and reports only the first match, where either the series
        // id or the season id is equal. The return stops the scan, and the !! throws if
        // freeItemsList is null.
        item.freeItemsList?.indices!!.forEach {
            val targetSeries = value.seriesId
            val itemSeriesId = item.freeItemsList?.get(it)?.series?.seriesId
            val targetSeasonId = value.seasonId
            val itemSeasonId = item.freeItemsList?.get(it)?.series?.seasonId

            if (targetSeries == itemSeriesId || targetSeasonId == itemSeasonId) {
                host.listener.onHomeItemClicked(
                    homeDataItem = item,
                    subIndex = it,
                    adapterIndex = holder.absoluteAdapterPosition,
                    index = -1010,
                )

                return
            }
        }
    }

    override fun onPlanSelected(plan: PremiumItemPlan) {
        (host.listener as HomeInnerTabClickListener).openPremiumTab(item, plan)
    }

}
