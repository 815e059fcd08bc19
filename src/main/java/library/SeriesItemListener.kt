/*
 * Handles events from the library grid's adapter. onAction passes the adapter's value straight to
 * fetchPage as a page number. onItemClick logs an open event for a Series, then routes the tap to
 * a paywall, the series screen or the SeriesActions sheet.
 */
package library

import app.series.SeriesActions
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.BookmarkSeriesAdapter

class SeriesItemListener(
    val fragment: LibraryFragment
) : BookmarkSeriesAdapter.BookmarkListener {
    override fun onAction(position: Int) {
        fragment.viewModel?.fetchPage(position)
    }

    override fun onItemClick(position: Int, item: Any) {
        // Items that are not Series are ignored, and no event is logged for them.
        if (item is Series) {
            AnalyticsLogger.newEvent("series_open").apply {
                putParam("series_id", item.id)
                putParam("series_title", item.title)
                putParam("series_slug", item.slug)
                putParam("meta", item.meta)
                putParam("status", "series_clicked")
                androidx.media3.exoplayer.audio.f.t(this, "source_screen", "library", "source_section", "library")
            }

            when {
                // Locked series always go to the paywall, whatever the config says.
                item.isLocked -> fragment.addPaywallScreen(item, null, position, "library", "library", null)
                (fragment.config?.hideSeriesBottomSheet != false) ->
                    fragment.openSeriesScreen(item, "library", "library")
                else -> SeriesActions
                    .newInstance(item, "library", "library")
                    .show(fragment.parentFragmentManager, "b")
            }
        }
    }
}
