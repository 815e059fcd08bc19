/*
 * Handles taps in the intro's unit list. While isLocked is true, a tapped VideoContentUnit becomes
 * the series' selectedUnitSlug and is logged, then the series opens. When isLocked is false, taps
 * do nothing. The action and visibility callbacks are left empty.
 */
package app.series

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.VideoUnitAdapter

class SeriesIntroItemListener(private val fragment: SeriesDetailFragment) : VideoUnitAdapter.VideoUnitListener {
    override fun onAction(action: Int) {
    }

    override fun onItemClick(action: Int, item: Any) {
        if (fragment.isLocked) {
            if (item is VideoContentUnit) {
                fragment.series?.selectedUnitSlug = item.slug
                AnalyticsLogger.instance.newEvent("series_detail_intro").apply {
                    putParam("status", "item_clicked")
                    putParam("series_id", fragment.series?.id)
                    putParam("series_title", fragment.series?.title)
                    putParam("series_slug", fragment.series?.slug)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    log()
                }
            }
            // This runs for any item type. A tap on something other than a VideoContentUnit opens
            // the series with whatever selectedUnitSlug it already held. No searchQuery is passed
            // here.
            fragment.openSeries(
                fragment.series,
                fragment.sourceScreen,
                fragment.sourceSection,
            )
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }
}
