/*
 * Handles seeking with the slider. When a touch starts, the video is marked user-paused if it was
 * playing. On release, the poster is hidden, the slider value is stored as seekTime, the play icon
 * is shown if it was paused, and the player seeks to that time.
 */
package app.ui

import android.view.View
import com.google.android.material.slider.Slider
import com.elsator.android.views.widgets.UIComponentVideoPlayer2

class VideoSeekBarTouchListener(private val playerView: UIComponentVideoPlayer2) :
    Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        if (playerView.playerView?.player?.isPlaying == true) {
            playerView.isUserPaused = true
        }
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // Any exception from these steps is caught and ignored, and steps already done before it
        // stay done.
        try {
            playerView.apply {
                posterView?.visibility = View.GONE
                seekTime = slider.value.toLong()
                if (isUserPaused) {
                    isUserPaused = false
                    showPlayIcon()
                }
                playerView
                    ?.apply {
                        // seek time is in seconds, the player expects milliseconds
                        (seekTime * 1000)
                            .let {
                                player?.seekTo(it)
                            }
                    }
            }

        } catch (_: Exception) {
        }
    }

}
