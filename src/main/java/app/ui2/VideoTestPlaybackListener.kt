/*
 * Logs each ExoPlayer playback state change under the VideoTestActivity tag, mapping the four
 * Player states to labels.
 */
package app.ui2

import android.util.Log
import androidx.media3.common.Player

class VideoTestPlaybackListener : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // The ExoPlayer labels are padded to 26 characters before the dash so that log lines
        // align; any other state code keeps the UNKNOWN_STATE label.
        var stateString: String = "UNKNOWN_STATE             -"
        when (playbackState) {
            Player.STATE_IDLE -> {
                stateString = "ExoPlayer.STATE_IDLE      -"
            }
            Player.STATE_BUFFERING -> {
                stateString = "ExoPlayer.STATE_BUFFERING -"
            }
            Player.STATE_READY -> {
                stateString = "ExoPlayer.STATE_READY     -"
            }
            Player.STATE_ENDED -> {
                stateString = "ExoPlayer.STATE_ENDED     -"
            }
            else -> {
            }
        }
        Log.d("VideoTestActivity", "changed state to $stateString")
    }
}
