/*
 * Runs each event-bus event on the UI thread as a mode-0 FollowUpdateTask, and does nothing while
 * the fragment has no activity.
 */
package app.follow.ui

import app.eventbus.EventWithArgs

class FollowUpdateCallback(val fragment: FollowersFragment) : (EventWithArgs) -> Unit {
    override fun invoke(event: EventWithArgs) {
        fragment.activity?.runOnUiThread(FollowUpdateTask(event, fragment, 0))
    }
}
