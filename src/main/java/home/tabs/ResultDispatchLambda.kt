/*
 * Forwards each event to a type-0 DelayedActionRunnable on the UI thread, and drops it when the
 * fragment has no activity.
 */
package home.tabs

import app.eventbus.EventWithArgs

internal class ResultDispatchLambda(private val fragment: HomeFragment) : Function1<EventWithArgs, Unit> {
    override fun invoke(event: EventWithArgs) {
        fragment.activity?.runOnUiThread(DelayedActionRunnable(event, fragment, 0))
    }
}
