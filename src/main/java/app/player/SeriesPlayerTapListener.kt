/*
 * Handles taps on the series player's motion layout. Side taps are logged and tracked as rewind or
 * forward clicks. A tap while the bottom player shows opens the series bottom sheet and moves the
 * layout to the main screen. Any other tap toggles the playback controller.
 */
package app.player

import android.util.Log
import app.databinding.HomeScreenBinding
import com.elsator.android.R
import com.elsator.android.views.widgets.ElsatorMotionLayout

class SeriesPlayerTapListener(
    private val fragment: VideoPlayerFragment,
    private val binding: HomeScreenBinding
) : ElsatorMotionLayout.OnElsatorClickListener {

    override fun onSideTapped(isLeftSide: Boolean) {
        // Side taps count only when the bottom player is hidden and the video is playing.
        if (!fragment.isBottomPlayerVisible() && fragment.binding.videoPlayer.isPlaying()) {
            val msg = if (isLeftSide) "Left side of screen clicked" else "Right side of screen clicked"
            Log.d("k", msg)
            if (isLeftSide) {
                fragment.trackRewindClick("rewind_clicked")
            } else {
                fragment.trackForwardClick("forward_clicked")
            }
        }
    }

    override fun onPlayerTapped() {
        if (fragment.isBottomPlayerVisible()) {
            // Needs a non-null series.
            fragment.showSeriesBottomSheet(fragment.series!!, "bottom_player_clicked").show()
            binding.secondaryMotionLayout.transitionToState(R.id.mainscreen)
        } else {
            val ctrl = binding.videoPlayer
            // Shows the controls when a player view exists and they are not fully visible. In
            // every other case, including a missing player view, it hides them.
            if (ctrl.playerView != null && !ctrl.playerView!!.isControllerFullyVisible) {
                ctrl.playerView?.showController()
            } else {
                ctrl.hideController()
            }
        }
    }
}
