/*
 * Reacts to Media3 player callbacks for UIComponentVideoPlayer4 by switching its progress bar,
 * updating its seekPosition and running the intro video's end-of-play flow. Buffering shows the
 * spinner; ready hides it, fades out the cover image and starts progress tracking; end and error
 * both rewind to zero, pause and call host.onIntroVideoFinished. Each funnel event goes to f.t
 * with a status string and fixed screen and source pairs, and only when playerView.listener is
 * non-null.
 */
package com.elsator.android.views.widgets

import app.util.ParcelHelpers
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import app.animation.AnimationUtils2
import app.prebook.VideoPlayerListener
import java.util.concurrent.TimeUnit

/**
 * Holds no state of its own; every read and write goes through playerView.
 */
class PlayerEventListener(private val playerView: UIComponentVideoPlayer4) : Player.Listener {


    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        val progressBar: View?
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                progressBar = playerView.progressBar
                progressBar?.visibility = View.VISIBLE
                playerView.listener?.let {
                    androidx.media3.exoplayer.audio.f.t(
                        ParcelHelpers.create(
                            "payment_funnel",
                            "status", "video_buffering",
                            "screen", "welcome_learnly_premium_intro_video"
                        ),
                        "source_screen", "home",
                        "source_section", "top_nav"
                    )
                }
            }

            // The fade and funnel event run only with a listener, but the spinner is hidden and
            // progress tracking started either way.
            Player.STATE_READY -> {
                playerView.listener?.let {
                    val b = (playerView.listener as VideoPlayerListener).binding
                    AnimationUtils2.animateView(b.ivImage, "FADE_OUT", 500L, null)
                    androidx.media3.exoplayer.audio.f.t(
                        ParcelHelpers.create(
                            "payment_funnel",
                            "status", "video_started",
                            "screen", "welcome_learnly_premium_intro_video"
                        ),
                        "source_screen", "home",
                        "source_section", "top_nav"
                    )
                }

                progressBar = playerView.progressBar
                progressBar?.visibility = View.GONE
                // Stores the total length in whole seconds, truncated: a 95,500 ms duration gives
                // 95, and a null player gives 0.
                playerView.seekPosition =
                    TimeUnit.MILLISECONDS.toSeconds(playerView.player?.duration ?: 0L)
                playerView.getVideoProgress()
            }

            // Rewinding and clearing playWhenReady leaves the player paused at the start instead
            // of replaying.
            Player.STATE_ENDED -> {
                playerView.player?.seekTo(0L)
                playerView.player?.playWhenReady = false
                playerView.listener?.let {
                    (playerView.listener as VideoPlayerListener).host.onIntroVideoFinished()
                }
            }
        }

    }

    override fun onPlayerError(error: PlaybackException) {
        playerView.player?.seekTo(0L)
        playerView.player?.playWhenReady = false
        playerView.listener?.let {
            androidx.media3.exoplayer.audio.f.t(
                ParcelHelpers.create(
                    "payment_funnel",
                    "status", "video_play_failed",
                    "screen", "welcome_learnly_premium_intro_video"
                ),
                "source_screen", "home",
                "source_section", "top_nav"
            )
        }
        // Hides the video view before handing control back, so the failed player is no longer
        // shown.
        playerView.listener?.let {
            (playerView.listener as VideoPlayerListener).binding.videoView.visibility = View.GONE
            (playerView.listener as VideoPlayerListener).host.onIntroVideoFinished()
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        // 1 is Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE, so seekPosition is refreshed when the
        // source reports a new duration, not on playlist changes.
        if (reason == 1) {
            playerView.seekPosition =
                TimeUnit.MILLISECONDS.toSeconds(playerView.player?.duration ?: 0L)
        }
    }

}
