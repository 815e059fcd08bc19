/*
 * Once a second, copies the card player's position into seekPosition and reports it to
 * onStateChange. It skips a tick when no player is attached and loops until its coroutine is
 * cancelled.
 */
package com.elsator.android.home

import kotlinx.coroutines.delay

internal suspend fun PlayerPositionPoller(binding: HomeFeedVideoView) {
    while (true) {
        binding.binding.playerView.player?.let { player ->
            val position = player.currentPosition
            binding.seekPosition = position
            binding.onStateChange?.invoke(position)
        }
        delay(timeMillis = 1000)
    }
}
