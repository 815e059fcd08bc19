/*
 * Copies each emitted Boolean into the fragment's isFlagEnabled, so the latest emitted value is
 * what the fragment holds.
 */
package app.player

import kotlinx.coroutines.flow.FlowCollector

class PlayerFlagCollector(private val fragment: VideoPlayerFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.isFlagEnabled = value
    }
}
