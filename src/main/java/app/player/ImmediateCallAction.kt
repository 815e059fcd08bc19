/*
 * Runs the player's scheduled task at once, without suspending or waiting.
 */
package app.player

class ImmediateCallAction(private val player: VideoPlayerFragment) {

    fun invoke() {
        player.runScheduledTask()
    }
}
