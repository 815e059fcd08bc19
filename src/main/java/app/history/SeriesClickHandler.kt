/*
 * Handles a tap on a series in the watch history list. It derives a resume position from the saved
 * seek position and the total duration, then logs a series_open analytics event with list indices
 * and category fields. For non-premium series only, it then either shows the SeriesActions bottom
 * sheet or opens the series directly through the fragment, depending on the fragment's config.
 */
package app.history

import app.series.SeriesActions
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Series

class SeriesClickHandler(private val fragment: WatchHistoryFragment) : SeriesClickCallback {
    override fun onSeriesClicked(series: Series, i: Int, parentPosition: Int) {
        // A missing seek position counts as 0 and a missing total duration as 0L. Example: total
        // 100 and seek 95 leave 5, which is below 11, so playback restarts at 0; total 100 and
        // seek 40 leave 60, so playback resumes at 40.
        val liveStreamDurationOffset = series.seekPosition ?: 0
        val progress = series.totalDuration
        // Resume from the saved position only when at least 11 units are left
        val updatedSeries = series.copy(
            lastWatchedPos = if ((progress ?: 0L) - liveStreamDurationOffset >= 11) {
                liveStreamDurationOffset
            } else {
                0
            }
        )
        // Premium wins over new when both flags are set; when neither is set the status is null.
        val status = when {
            updatedSeries.isPremium -> "is_premium"
            updatedSeries.isNew -> "is_new"
            else -> null
        }
        AnalyticsLogger.newEvent("series_open").apply {
            putParam("series_id", updatedSeries.id)
            putParam("is_curated_series", updatedSeries.isCuratedSeries)
            putParam("meta", updatedSeries.meta)
            putParam("source_screen", fragment.sourceScreen)
            putParam("index", i)
            putParam("status", status)
            putParam("section_index", parentPosition)

            if (updatedSeries.category != null) {
                putParam("category_id", updatedSeries.category?.id)
                putParam("category_slug", updatedSeries.category?.slug)
                putParam("category_title", updatedSeries.category?.title)
            }

            putParam("source_section", null)
        }.log()
        // Premium series get only the analytics event; nothing is opened here.
        if (!updatedSeries.isPremium) {
            // The sheet appears only when config exists and hideSeriesBottomSheet is false; a null
            // config or a null flag falls through to opening the series directly.
            if (fragment.config?.hideSeriesBottomSheet?.not() ?: false) {
                SeriesActions
                    .newInstance(
                        updatedSeries,
                        fragment.sourceScreen,
                        "history"
                    )
                    .show(fragment.parentFragmentManager, "b")
            } else {
                fragment.openSeries(
                    updatedSeries,
                    fragment.sourceScreen,
                    "history",
                )
            }
        }
    }
}
