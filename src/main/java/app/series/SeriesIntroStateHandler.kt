/*
 * Reacts to event-bus events for the intro fragment. An intro-update event that carries items
 * closes the screen; one without items refetches the series at its unitSlug. A subscription-tab
 * event closes it, and all other events are ignored.
 */
package app.series

import app.eventbus.EventWithArgs
import app.model.EventType2

class SeriesIntroStateHandler(private val fragment: SeriesDetailFragment) :
    Function1<EventWithArgs, Unit> {
    override fun invoke(event: EventWithArgs) {
        when (event.eventType) {
            EventType2.UPDATE_SERIES_INTRO_SCREEN -> {
                fragment.run {
                    if (event.items.isNotEmpty()) {
                        popBackStackSafely()
                    } else viewModel?.fetchSeriesVideos(series?.slug!!, series?.unitSlug)
                }
            }
            EventType2.SUBSCRIPTION_TAB -> fragment.popBackStackSafely()
            else -> {}
        }
    }

}
