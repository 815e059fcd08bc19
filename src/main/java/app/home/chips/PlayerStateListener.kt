/*
 * Reacts to player events for one home-feed video view. When playback ends it resets the view's
 * position and runs its end callback. It then shows the lock and badge overlays and stops
 * playback. On the first rendered frame it hides the static preview and shows the title, mute
 * button and thumbnail overlay.
 */
package app.home.chips

import android.util.Log
import android.view.View
import androidx.media3.common.Player
import com.elsator.android.home.HomeFeedVideoView

class PlayerStateListener(private val videoView: HomeFeedVideoView) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_ENDED) {
            videoView.apply {
                seekPosition = 0L
                // In HomeFeedVideoEpoxyModel's bind this callback is a VideoEndedLambda, which
                // notifies the adapter and also resets the model's stored position.
                onPlayerClick?.invoke()
                binding.apply {
                    lockLabel.visibility = View.VISIBLE
                    lockIcon.visibility = View.VISIBLE
                    bottomOverlay.visibility = View.VISIBLE
                    badge.visibility = View.VISIBLE
                }
                // Overlays are made visible before stopping, so the ended state stays on screen.
                stopPlayback()
            }
        }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        videoView.apply {
            Log.d("HomeFeedVideo", "onFirstFrameRendered: ")
            binding.apply {
                // The preview is hidden only once a real frame exists, which avoids a blank gap
                // between image and video.
                ivPreview.visibility = View.GONE
                titleText.visibility = View.VISIBLE
                muteButton.visibility = View.VISIBLE
                thumbnailOverlay.visibility = View.VISIBLE
            }
        }
    }
}
