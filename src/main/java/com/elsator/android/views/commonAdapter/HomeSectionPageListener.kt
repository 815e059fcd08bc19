package com.elsator.android.views.commonAdapter

import androidx.viewpager2.widget.ViewPager2
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import kotlin.jvm.internal.Ref

/**
 * Keeps a looping pager whose first and last pages stand in for real pages at the other end.
 * pageLimit counts every page, the two stand-ins included.
 */
class HomeSectionPageListener(
    val pagerHost: HomeFeedAdapter.BannerViewHolder,
    val pageLimit: Ref.IntRef,
    val homeItem: HomeDataItem,
    val seriesItems: Ref.ObjectRef<ArrayList<Any>>,
    val freeItems: Ref.ObjectRef<ArrayList<Any>>,
    val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        // Jumps only once scrolling is idle, and without animation, so the user does not see the
        // swap. With 5 pages, settling on page 4 moves to page 1, and settling on page 0 moves to
        // page 3.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // Check if reached the last page
            if (pagerHost.currentPage == (pager.adapter?.itemCount ?: 0) - 1) {
                pager.setCurrentItem(1, false)
            } else if (pagerHost.currentPage == 0) {
                pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Stored before the impression is logged, so the logged index matches the selected page.
        pagerHost.currentPage = position


        // Only count impressions for real (non-duplicate) pages
        if (position in 1..pageLimit.element - 2) {
            val sourceSection = homeItem.type

            var seriesId: Int? = null
            var seriesSlug: String? = null
            var seriesTitle: String? = null
            var isCuratedSeries = false

            when (sourceSection) {
                "banner_v2", "recommended", "followed_show_series" -> {
                    // These section types need a non-null seriesItems holding at least pageLimit
                    // entries.
                    val item = seriesItems.element[pagerHost.currentPage] as Series
                    seriesId = item.id
                    seriesSlug = item.slug
                    seriesTitle = item.title
                    isCuratedSeries = item.isCurated == true
                }

                else -> {
                    // All other section types need a non-null freeItems holding at least pageLimit
                    // entries; a missing series logs nulls and false.
                    val item = freeItems.element[pagerHost.currentPage] as FreeItem
                    seriesId = item.series?.id
                    seriesSlug = item.series?.slug
                    seriesTitle = item.series?.title
                    isCuratedSeries = item.series?.isCurated ?: false
                }
            }

            AnalyticsLogger.newEvent("item_viewed")
                .putParam("series_id", seriesId).putParam("series_slug", seriesSlug)
                .putParam("series_title", seriesTitle).putParam("is_curated_series", isCuratedSeries)
                .putParam("source_screen", "home_" + pagerHost.elsatorTab?.slug)
                .putParam("source_section", sourceSection).putParam("index", pagerHost.currentPage)
                .putParam("section_index", pagerHost.absoluteAdapterPosition).putParam("type", "series")
                .log()
        }
    }
}
