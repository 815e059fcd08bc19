/*
 * Reacts to player state changes. Buffering shows the loading indicator, and ready hides it and
 * starts playback. Ended seeks to the start and plays again, so the video loops.
 */
package app.ui

import android.view.View
import androidx.media3.common.Player
import com.elsator.android.views.widgets.UIComponentVideoPlayer2

class VideoPlaybackStateListener(private val playerView: UIComponentVideoPlayer2) :
    Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Other states, such as idle, leave the view untouched.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                playerView.loadingIndicator?.visibility =
                    View.VISIBLE
            }

            Player.STATE_ENDED -> {
                playerView.playerView?.player?.seekTo(0)
                playerView.playerView?.play()
            }

            Player.STATE_READY -> {
                playerView.loadingIndicator?.visibility = View.GONE
                playerView.playerView?.play()
            }

        }
    }
}
