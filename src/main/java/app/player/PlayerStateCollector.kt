package app.player

import kotlinx.coroutines.flow.collectLatest

class PlayerStateCollector(private val fragment: VideoPlayerFragment) {

    /**
     * Suspends for as long as the flow emits, until cancelled.
     */
    suspend fun run() {
        // Mirrors the latest flag value into the fragment.
        fragment.stateSource.flagFlow.collectLatest(PlayerFlagCollector(fragment)::emit)
    }
}
