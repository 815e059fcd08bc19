/*
 * Event-bus listener that hands each event to the UI thread as a caseId 0 EventRunnable; nothing
 * runs when the fragment has no activity.
 */
package app.profile

import app.eventbus.EventWithArgs

internal class FragmentEventHandler(
    private val fragment: ProfileFragment
) : (EventWithArgs) -> Unit {
    override fun invoke(event: EventWithArgs) {
        fragment.activity?.runOnUiThread(EventRunnable(event, fragment, 0))
    }
}
