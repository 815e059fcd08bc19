/*
 * Waits the autoplay delay, then binds a pooled player for the trailer's media URL to the video
 * view, unless playback was disabled meanwhile or the trailer has already played.
 */
package com.elsator.android.home

import android.util.Log
import app.home.chips.HomeFeedVideoUiModel
import kotlinx.coroutines.delay
import media.player.PlayerPool

suspend fun enablePlayback(
    videosView: HomeFeedVideosView,
    firstPos: Int,
    videoItem: HomeFeedVideoUiModel,
    videoView: HomeFeedVideoView
) {
    delay(videosView.autoPlayDelayMs)

    // Playback may have been disabled while waiting
    if (!videosView.playbackEnabled) {
        Log.d("HomeFeedVideo", "onScroll Idle: playback not enabled for @findFirstCompletelyVisibleItemPosition: $firstPos")
        return
    }

    Log.d("HomeFeedVideos", "HomeFeedVideosView: enablePlayback @findFirstCompletelyVisibleItemPosition: $firstPos")
    // Nothing happens when the view has no callbacks, and the callbacks object is what serves as
    // the player pool.
    videosView.callbacks?.let { callbacks ->
        if (!videoItem.trailer.played) {
            val player = (callbacks as PlayerPool<Any>).acquirePlayer(videoItem.trailer.mediaUrl!!)
            videoView.bindPlayer(player)
        }
    }
}
