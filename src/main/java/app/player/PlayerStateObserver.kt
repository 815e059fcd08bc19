/*
 * Suspending step that marks time spent as sent in the fragment's preference store.
 */
package app.player

internal class PlayerStateObserver(
    private val fragment: VideoPlayerFragment
) {

    suspend fun run() {
        fragment.preferenceStore.markTimeSpentSent()
    }
}
