/*
 * Routes premium-row events from a banner view holder to that holder's listener. Plan choices open
 * the premium tab, series choices toggle the watchlist, and series clicks are reported with a
 * position. Plan and series choices need the holder's listener to be a HomeInnerTabClickListener,
 * or the cast throws.
 */
package com.elsator.android.views.commonAdapter

import android.util.Log
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import home.tabs.HomeInnerTabClickListener

// Helper class for PremiumSeriesListener
class HomeSeriesClickHandler(
    private val viewHolder: HomeFeedAdapter.BannerViewHolder,
    private val homeItem: HomeDataItem
) : MixedItemAdapter.PremiumSeriesListener {

    override fun onPlanSelected(plan: PremiumItemPlan) {
        (viewHolder.listener as HomeInnerTabClickListener)
            .openPremiumTab(homeItem, plan = plan)
    }

    override fun onSeriesSelected(series: Series) {
        (viewHolder.listener as HomeInnerTabClickListener)
            .onWatchlistToggle(series, homeItem)
    }

    override fun onItemClick(position: Int, obj: Any) {
        // Clicks on anything other than a Series are ignored.
        if (obj !is Series) return

        Log.d("onClick", "-----2")

        // For these three row types, the clicked position is passed on as is. Other types look up
        // the series' index in freeItemsList instead.
        if (homeItem.type == "recommended" ||
            homeItem.type == "banner_v2" ||
            homeItem.type == "followed_show_series"
        ) {
            viewHolder.listener.onItemClicked(homeItem, position, viewHolder.absoluteAdapterPosition, -1010)
            return
        }

        // Otherwise find the series' position among the free items by slug or id
        for (i in homeItem.freeItemsList!!.indices) {
            // A match on either slug or id counts, and the first match wins; if nothing matches,
            // no click is reported.
            if (obj.slug == homeItem.freeItemsList?.get(i)?.series?.slug ||
                obj.id == homeItem.freeItemsList?.get(i)?.series?.id
            ) {
                viewHolder.listener.onItemClicked(homeItem, i, viewHolder.absoluteAdapterPosition, -1010)
                return
            }
        }
    }
}
