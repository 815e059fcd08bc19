package com.elsator.android.views.commonAdapter

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Learning7Day
import com.elsator.android.data.model.Series
import databinding.LearningBinding

/**
 * A tap on a series of the learning schedule's selected day: logs it and opens the series through
 * the feed's listener. SeriesAdapter passes the position and the tapped entry.
 */
class LearningSeriesClickHandler(
    private val day: Learning7Day,
    private val binding: LearningBinding,
    private val adapter: HomeFeedAdapter,
    private val type: String,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(position: Any?, entry: Any?): Any? {
        val series = entry as? Series ?: return null
        AnalyticsLogger.newEvent("learning_schedule").putParam("status", "series_clicked")
            .putParam("day", day.weekDay)
            .putParam("series_slug", series.slug)
            .putParam("source_screen", "home_" + adapter.elsatorTab?.slug)
            .putParam("source_section", type).log()
        adapter.listener.onItemClick(series, position as? Int ?: 0, adapter.learningSchedulePosition)
        return null
    }
}
