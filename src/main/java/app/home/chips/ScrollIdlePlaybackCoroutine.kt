/*
 * Starts a tile's trailer after the list has stayed idle for the videos view's auto-play delay.
 * The delay suspends and can be cancelled, so a caller that cancels the coroutine, such as one
 * that scrolls again, stops playback from starting. Playback happens only when it is enabled and
 * callbacks exist.
 */
package app.home.chips

import android.util.Log
import com.elsator.android.home.HomeFeedVideoView
import com.elsator.android.home.HomeFeedVideosView
import kotlinx.coroutines.delay

internal suspend fun scrollIdlePlayback(
        videoView: HomeFeedVideoView,
        model: HomeFeedVideoUiModel,
        videosView: HomeFeedVideosView,
        position: Int
    ) {
        // If the coroutine is cancelled here, none of the checks below run.
        delay(videosView.autoPlayDelayMs)
        if (videosView.playbackEnabled) {
            Log.d("HomeFeedVideo", "onScroll Idle: play Position: $position videoUrl: ${model.trailer}")
            videosView.callbacks?.let { callbacks ->
                if (!model.trailer.played) {
                    videoView.bindPlayer(
                        callbacks.acquirePlayer(
                            model.trailer.mediaUrl!!
                        )
                    )
                }
            }
        } else {
            Log.d(
                "HomeFeedVideo",
                "onScroll Idle: playback not enabled for play Position: $position videoUrl: ${model.trailer}"
            )
        }
    }
