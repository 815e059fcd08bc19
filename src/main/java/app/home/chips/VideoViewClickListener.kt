/*
 * Turns taps on a home-feed video view into player changes and adapter notifications, chosen by an
 * integer action code. Code 0 toggles mute, 1 requests full screen, 2 and 3 replay, and any other
 * code is a plain item click. Each branch reaches the adapter through the view's clickListeners,
 * cast to ClickListenerAdapter, and then through the epoxy model's listeners, which carry the
 * adapter, position and item.
 */
package app.home.chips

import android.view.View
import androidx.core.content.ContextCompat
import com.elsator.android.R
import com.elsator.android.home.HomeFeedVideoView
import playback.PlaybackState

/**
 * action is fixed at construction, so one instance handles one kind of control.
 */
class VideoViewClickListener(private val videoView: HomeFeedVideoView, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> videoView.apply {
                // A player volume of exactly 0f means muted. With no player the comparison is
                // false, so the else branch runs: it reports mute, and the volume and icon changes
                // hit nothing but the icon.
                if (binding.playerView.player?.volume == 0f) {
                    clickListeners?.let { listeners ->
                        (listeners as ClickListenerAdapter).model.listeners.let { adapterListeners ->
                            adapterListeners.adapter.toggleAudioListener(
                                false,
                                adapterListeners.position,
                                adapterListeners.item
                            )
                        }
                    }
                    // Unmuting restores the view's own volume property instead of a fixed level.
                    binding.playerView.player?.volume = volume
                    binding.muteButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.exo_controls_mute
                        )
                    )
                } else {
                    clickListeners?.let { listeners ->
                        (listeners as ClickListenerAdapter).model.listeners.let { adapterListeners ->
                            adapterListeners.adapter.toggleAudioListener(
                                true,
                                adapterListeners.position,
                                adapterListeners.item
                            )
                        }
                    }
                    // The listener is told true before the volume drops to zero, and the icon then
                    // switches to unmute.
                    binding.playerView.player?.volume = 0f
                    binding.muteButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.exo_controls_unmute
                        )
                    )
                }
            }
            // Full screen only notifies the adapter and changes nothing on the view itself.
            1 -> videoView.apply {
                clickListeners?.let { listeners ->
                    (listeners as ClickListenerAdapter).model.listeners.let { adapterListeners ->
                        adapterListeners.adapter.fullScreenClickListener(
                            adapterListeners.position,
                            adapterListeners.item
                        )
                    }
                }
            }
            // Replay needs an attached player and a global PlaybackState that is not paused.
            // Otherwise the tap does nothing.
            2 -> videoView.apply {
                player?.let { player ->
                    if (!PlaybackState.isPaused) {
                        clickListeners?.let { listeners ->
                            (listeners as ClickListenerAdapter).model.listeners.let { adapterListeners ->
                                adapterListeners.adapter.replayListener(
                                    adapterListeners.position,
                                    adapterListeners.item
                                )
                            }
                        }

                        // Rebinding the same player restarts it on this view after the adapter has
                        // been told.
                        bindPlayer(player)
                    }
                }

            }
            // This code behaves exactly like code 2.
            3 -> videoView.apply {
                player?.let { player ->
                    if (!PlaybackState.isPaused) {
                        clickListeners?.let { listeners ->
                            (listeners as ClickListenerAdapter).model.listeners.let { adapterListeners ->
                                adapterListeners.adapter.replayListener(
                                    adapterListeners.position,
                                    adapterListeners.item
                                )
                            }
                        }
                        bindPlayer(player)
                    }
                }
            }
            else -> videoView.apply {
                // Any unknown code falls through to a general item click, passing true as the
                // third argument.
                clickListeners?.let { listeners ->
                    (listeners as ClickListenerAdapter).model.listeners.let { adapterListeners ->
                        adapterListeners.adapter.clickListener(
                            adapterListeners.position,
                            adapterListeners.item,
                            true
                        )
                    }
                }
            }
        }
    }
}
