/*
 * Receives event-bus events and runs a mode-0 ShowUpdateRunnable for each one on the activity's UI
 * thread; that runnable re-posts itself after 200 ms. Nothing runs once the fragment has no
 * activity.
 */
package app.category.ui

import app.eventbus.EventWithArgs

internal class UiThreadEventHandler(private val fragment: CategoryFragment2) :
    Function1<EventWithArgs, Unit> {
    override fun invoke(event: EventWithArgs) {
        fragment.activity?.runOnUiThread(
            app.category.ui.ShowUpdateRunnable(
                event,
                fragment,
                0,
            )
        )
    }
}
