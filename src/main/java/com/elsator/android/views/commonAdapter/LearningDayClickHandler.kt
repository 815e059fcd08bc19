/*
 * Handles a tap on one day of a learning schedule row. It clears the row's series list adapter and
 * has the feed adapter rebind the holder for that day. When the day has both colors, it repaints
 * the row as a top-left to bottom-right gradient. It then logs a learning_schedule analytics
 * event.
 */
package com.elsator.android.views.commonAdapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Learning7Day
import databinding.LearningBinding
import home.tabs.HomeInnerTabClickListener
import app.listeners.BaseViewHolder
import app.tracking.AnalyticsLogger

class LearningDayClickHandler(
    private val binding: LearningBinding,
    private val callback: HomeFeedAdapter,
    private val position: BaseViewHolder,
    private val item: HomeDataItem,
    ) : Function2<Learning7Day, Int, Unit> {
    override fun invoke(day: Learning7Day, index: Int) {
        binding.seriesRecycler.adapter = null
        // item.type!! throws if the home item has no type; the same value is reused as
        // source_section below.
        callback.bindLearningDay(position, day, item.type!!)
        if (day.startColor != null && day.endColor != null) {
            val colors = intArrayOf(
                Color.parseColor(day.startColor),
                Color.parseColor(day.endColor)
            )

            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                colors
            )

            binding.backgroundLayout.background = gradientDrawable

        }
        val sourceSection = item.type!!
        val listener = callback.listener as HomeInnerTabClickListener
        // The cast above throws unless the adapter's listener is a HomeInnerTabClickListener. A
        // null tab or slug yields "home_null".
        val sourceScreen = "home_" + listener.fragment.elsatorTab?.slug
        AnalyticsLogger
            .newEvent("learning_schedule").putParam("status", "day_clicked")
            .putParam("day", day.weekDay)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("is_today", day.isToday).log()
    }

}
