/*
 * Suspends five seconds in the calling coroutine, then runs the player's scheduled task.
 */
package app.player

class DelayedCallAction(private val player: VideoPlayerFragment) {

    suspend fun invoke() {
        kotlinx.coroutines.delay(5000)
        player.runScheduledTask()
    }
}
