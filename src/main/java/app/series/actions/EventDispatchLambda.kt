/*
 * Forwards each event to the UI thread as a SeriesUpdateRunnable in mode 0, and drops it when no
 * activity is attached.
 */
package app.series.actions

import app.eventbus.EventWithArgs

class EventDispatchLambda(private val fragment: SeriesDetailFragment) : (EventWithArgs) -> Unit {
    override fun invoke(event: EventWithArgs) {
        fragment.activity?.runOnUiThread(SeriesUpdateRunnable(event, fragment, 0))
    }
}
