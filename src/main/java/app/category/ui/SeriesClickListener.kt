/*
 * Handles the series list callbacks of a CategoryFragment: reloading content on request and
 * opening a tapped series. A tap first logs "series_open" tagged with the fragment's group,
 * category or topic, then routes the series by whether it is premium. Free series open as a full
 * fragment or a bottom sheet depending on config; premium series either post a restart-popup event
 * on the event bus or open the paywall. The analytics check group before category before topic,
 * but routing checks category before topic before group, so a fragment holding several of these
 * logs one context and navigates by another.
 */
package app.category.ui

import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.series.SeriesActions
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesListAdapter2

class SeriesClickListener(
    private val fragment: CategoryFragment
) : SeriesListAdapter2.SeriesAdapterListener {

    override fun onAction(requestCode: Int) {
        // The adapter's request code is passed in the position where the other loaders pass the
        // constant 1.
        fragment.viewModel?.loadContent(
            fragment.contentType!!,
            fragment.slug!!,
            requestCode,
            fragment.sourceScreen?.contains("premium") ?: false
        )
    }

    override fun onItemClick(pos: Int, any: Any) {
        // Taps on items that are not a Series are ignored entirely, with no event logged.
        if (any !is Series) return

        if (fragment.group != null) {
            AnalyticsLogger.newEvent("series_open").apply {
                putParam("series_id", any.id)
                putParam("is_curated_series", any.isCuratedSeries)
                putParam("meta", any.meta)
                putParam("group_id", fragment.group?.id)
                putParam("group_slug", fragment.group?.slug)
                putParam("group_title", fragment.group?.title)
                putParam("source_screen", fragment.sourceScreen)
                putParam("source_section", fragment.sourceSection)
                putParam("index", pos)
            }.log()
        } else if (fragment.category != null) {
            AnalyticsLogger.newEvent("series_open").apply {
                putParam("series_id", any.id)
                putParam("is_curated_series", any.isCuratedSeries)
                putParam("meta", any.meta)
                putParam("category_id", fragment.category?.id)
                putParam("category_slug", fragment.category?.slug)
                putParam("category_title", fragment.category?.title)
                putParam("source_screen", fragment.sourceScreen)
                putParam("source_section", fragment.sourceSection)
                putParam("index", pos)
            }.log()
        } else if (fragment.topic != null) {
            AnalyticsLogger.newEvent("series_open").apply {
                putParam("series_id", any.id)
                putParam("is_curated_series", any.isCuratedSeries)
                putParam("meta", any.meta)
                putParam("topic_id", fragment.topic?.id)
                putParam("topic_slug", fragment.topic?.slug)
                putParam("topic_title", fragment.topic?.title)
                putParam("source_screen", fragment.sourceScreen)
                putParam("source_section", fragment.sourceSection)
                putParam("index", pos)
            }.log()
        } else {
            // With no group, category or topic, the event carries the series title and slug
            // instead of context fields, and no routing below matches, so the tap only logs.
            AnalyticsLogger.newEvent("series_open").apply {
                putParam("series_id", any.id)
                putParam("series_title", any.title)
                putParam("series_slug", any.slug)
                putParam("meta", any.meta)
                putParam("index", pos)
            }.log()
        }
        if (fragment.category != null) {
            val category = fragment.category
            if (!any.isPremium) {
                // A missing config counts the same as hideSeriesBottomSheet being true: the full
                // series fragment opens instead of the sheet.
                if (fragment.config == null || fragment.config?.hideSeriesBottomSheet == true) {
                    fragment.addSeriesFragment(any, "category", category?.slug)
                    return
                }
                val instance = SeriesActions.createSheet(
                    any,
                    "category",
                    category?.slug
                )
                // The sheet is shown on the parent fragment manager under tag "b", as in the topic
                // and group branches.
                instance.show(fragment.parentFragmentManager, "b")
                return
            }
            // A non-null restartPopup takes priority over the paywall for premium series; null
            // source strings are sent as "" and a null slug yields "category_null".
            if (fragment.restartPopup != null) {
                EventBus.post(
                    EventWithArgs(
                        EventType2.MANDATE_RESTART_POPUP, fragment.sourceScreen ?: "",
                        fragment.sourceSection ?: "",
                        "category_${category?.slug}", any
                    )
                )
                return
            }
            // Reached only for a premium series when no restart popup is pending; pos is forwarded
            // as the tapped index.
            fragment.addPaywallScreen(
                any,
                null,
                pos,
                "category",
                category?.slug,
                null
            )
            return
        }
        if (fragment.topic != null) {
            val topic = fragment.topic
            // Unlike the category and group branches, topic checks the premium case first, but the
            // resulting routing is the same.
            if (any.isPremium) {
                if (fragment.restartPopup != null) {
                    EventBus.post(
                        EventWithArgs(
                            EventType2.MANDATE_RESTART_POPUP, fragment.sourceScreen ?: "",
                            fragment.sourceSection ?: "",
                            "topic_${topic?.slug}", any
                        )
                    )
                    return
                }
                fragment.addPaywallScreen(any, null, pos, "topic", topic?.slug, null)
                return
            } else if (fragment.config == null || fragment.config?.hideSeriesBottomSheet == true) {
                fragment.addSeriesFragment(any, "topic", topic?.slug)
                return
            } else {
                val instance2 = SeriesActions.createSheet(any, "topic", topic?.slug)
                instance2.show(fragment.parentFragmentManager, "b")
                return
            }
        }
        if (fragment.group != null) {
            val group = fragment.group
            if (!any.isPremium) {
                if (fragment.config == null || fragment.config?.hideSeriesBottomSheet == true) {
                    fragment.addSeriesFragment(any, "group", group?.slug)
                    return
                }
                val instance3 = SeriesActions.createSheet(
                    any,
                    "group",
                    group?.slug
                )
                instance3.show(fragment.parentFragmentManager, "b")
                return
            }
            if (fragment.restartPopup != null) {
                EventBus.post(
                    EventWithArgs(
                        EventType2.MANDATE_RESTART_POPUP, fragment.sourceScreen ?: "",
                        fragment.sourceSection ?: "",
                        "group_${group?.slug}", any
                    )
                )
                return
            }
            fragment.addPaywallScreen(any, null, pos, "group", group?.slug, null)
            return
        }
    }
}
