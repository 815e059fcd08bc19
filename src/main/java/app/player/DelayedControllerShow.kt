/*
 * Waits three seconds, then shows the controller if the fragment's video player has a player view.
 */
package app.player

import kotlinx.coroutines.delay

internal class DelayedControllerShow(
    private val fragment: VideoPlayerFragment
) {

    suspend fun run() {
        delay(3000L)
        val binding = fragment.binding
        val ctrl = binding.videoPlayer
        if (ctrl.playerView != null) {
            ctrl.playerView!!.showController()
        }
    }
}
