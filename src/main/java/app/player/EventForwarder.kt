/*
 * Forwards each bus event to the UI thread as a stage-0 PlayerEventHandler2; if the fragment has
 * no activity, the event is dropped.
 */
package app.player

import app.eventbus.EventWithArgs

class EventForwarder(
    private val fragment: VideoPlayerFragment
) : (EventWithArgs) -> Unit {
    override fun invoke(event: EventWithArgs) {
        fragment.activity?.runOnUiThread(
            app.player.PlayerEventHandler2(event, fragment, 0)
        )
    }
}
