/*
 * Handles a tap on a series inside one day of the learning schedule and is invoked with the series
 * and its index. It reaches the hosting tab fragment through the feed adapter's listener and then
 * takes one path. A locked series goes to a restart-popup event or to the paywall. An unlocked
 * series opens, shows the actions sheet, shows a toast, or logs and vibrates, depending on the
 * config flag and the day's blurred state. Source strings are built as "home_" plus the tab slug.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.os.Build
import android.os.Vibrator
import app.animation.AnimationUtils2
import com.elsator.android.data.model.Learning7Day
import com.elsator.android.data.model.Series
import databinding.LearningBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import android.os.VibrationEffect
import home.tabs.HomeInnerTabClickListener
import app.model.EventType2
import app.series.SeriesActions
import app.tracking.AnalyticsLogger

internal class SeriesLearningClickAction(
    private val learning: Learning7Day,
    private val binding: LearningBinding,
    private val host: HomeFeedAdapter,
    private val type: String
) : Function2<Series, Int, Unit> {
    override fun invoke(series: Series, index: Int) {
        val item = series

        // Only an explicit true flashes the day title for 500 ms, and this happens in addition to
        // whichever path follows.
        if (learning.isBlurred == true) {
            AnimationUtils2.animateView(
                binding.dayTitleText,
                "ATTENTION_FLASH",
                500L
            )
        }
        // This is an as cast, so a listener of any other type throws ClassCastException here.
        val clickListener = host.listener as HomeInnerTabClickListener
        val contentFragment = clickListener.fragment
        if (item.isLocked) {
            // When a restart popup is present, the series is posted as an event for it; otherwise
            // the paywall is added with the same source strings.
            if (contentFragment.restartPopup != null) EventBus.post(
                EventWithArgs(
                    EventType2.MANDATE_RESTART_POPUP,
                    "home_" + contentFragment.tab?.slug,
                    type,
                    "home_" + contentFragment.tab?.slug,
                    item
                )
            )
            else contentFragment.addPaywallScreen(
                item,
                null,
                1,
                "home_" + contentFragment.tab?.slug,
                type,
                null
            )
        } else {
            // Because the test is != false, a null config or a null flag also goes down this
            // branch, the same as true.
            if ((contentFragment.config?.hideSeriesBottomSheet) != false) {
                when {
                    // Here null also counts as blurred, so a null flag shows a toast with the day
                    // title instead of opening the series.
                    learning.isBlurred != false -> {
                        contentFragment.showToast(0, learning.title.toString())
                    }

                    else -> {
                        AnalyticsLogger.newEvent("learning_schedule")
                            .putParam("series_id", item.id)
                            .putParam("is_curated_series", item.isCuratedSeries)
                            .putParam("meta", item.meta)
                            .putParam("source_screen", "home_" + contentFragment.tab?.slug)
                            .putParam("source_section", type)
                            .putParam("tab", contentFragment.tab?.slug)
                            .putParam("status", "series_clicked")
                            .putParam("is_watched", item.isWatched)
                            .putParam("day", learning.weekDay)
                            .putParam("is_today", learning.isToday)
                            .log()
                        contentFragment.openSeries(
                            item,
                            "home_" + contentFragment.tab?.slug,
                            type
                        )
                    }
                }
            } else {
                // Only an explicit false opens the actions sheet; null falls through to the
                // blurred path below, unlike in the branch above.
                if (learning.isBlurred == false) {
                    SeriesActions.newInstance(
                        item,
                        "home_" + contentFragment.tab?.slug, type
                    ).show(
                        contentFragment.parentFragmentManager, "b"
                    )
                    return
                }
                AnalyticsLogger.newEvent("learning_schedule")
                    .putParam("series_id", item.id)
                    .putParam("is_curated_series", item.isCuratedSeries)
                    .putParam("meta", item.meta)
                    .putParam("source_screen", "home_" + contentFragment.tab?.slug)
                    .putParam("source_section", type)
                    .putParam("tab", contentFragment.tab?.slug)
                    .putParam("status", "blurred_series_clicked")
                    .putParam("day", learning.weekDay)
                    .putParam("is_today", learning.isToday)
                    .log()
                val v = contentFragment.requireContext()
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // The and operator does not short-circuit, so hasVibrator() is called on every
                // version, while the 50 ms one-shot fires only on API 26 and up.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) and v.hasVibrator()) v.vibrate(
                    VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            }
        }
    }
}
