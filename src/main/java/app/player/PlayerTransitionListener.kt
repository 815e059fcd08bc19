/*
 * Reacts to the player's MotionLayout transitions. The first progress callback of each transition
 * hides the controls, ends loading and returns the list to the top. On completion it configures
 * the views for the regular, portrait or picture-in-picture state. The fragment's isTransitioning
 * flag links the two callbacks: it is set on the first change and cleared on completion. Once a
 * transition completes with exactly one item in the list, swiping between states is switched off.
 */
package app.player

import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.util.AppUtils
import com.elsator.android.R

class PlayerTransitionListener(
    private val fragment: VideoPlayerFragment,
) : MotionLayout.TransitionListener {

    override fun onTransitionTrigger(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

    }

    /**
     * Playback is reset as soon as a transition toward picture-in-picture starts, before that
     * transition completes.
     */
    override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {
        if (endId == R.id.pipState) {
            fragment.resetPlayback()
        }
    }

    override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        // onTransitionChange fires on every progress step, and the flag limits this setup to the
        // first step of each transition.
        if (!fragment.isTransitioning) {
            fragment.binding.mPlayer.hideController()
            fragment.isTransitioning = true
            fragment.homeScreen?.setLoading(false)

            if (fragment.binding.swipUp.isVisible) {
                fragment.binding.swipUp.cancelAnimation()
                fragment.binding.swipUp.visibility = View.GONE
            }

            // canScrollVertically(-1) is true only when the list is not already at its top.
            if (fragment.binding.itemsList.canScrollVertically(-1)) {
                Log.d("canScrollVertically", "scroll to 0")

                fragment.binding.itemsList.smoothScrollToPosition(0)
            }
        }
    }

    override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {

        // Clearing the flag lets the next transition run the one-time setup in onTransitionChange
        // again.
        fragment.isTransitioning = false
        fragment.resetTransitionState()

        when (currentId) {
            R.id.regularState -> {
                fragment.homeScreen?.setSwipeRefreshing(true)
                fragment.binding.contentLayout.visibility = View.VISIBLE
                fragment.binding.headerLayout.visibility = View.GONE
                // In the regular state the subtitle is shown only when canShowPlayer allows it for
                // the last sync time and lock state; otherwise its visibility stays as it was.
                if (VideoPlayerFragment.canShowPlayer(
                        fragment,
                        AppUtils.lastSyncTime,
                        fragment.isLocked
                    )
                ) {
                    fragment.binding.subtitleText.visibility = View.VISIBLE
                }
                // Layout is suppressed while refreshPlayerState runs and is released again after
                // the state switch. Every branch reaches that release.
                fragment.binding.itemsList.suppressLayout(true)
                fragment.refreshPlayerState()
            }
            R.id.portraitState -> {
                // Entering the portrait or picture-in-picture state requires fragment.series to be
                // non-null, because it is asserted here.
                fragment.createSeriesEvent(fragment.series!!, "bottom_player_viewed").log()
                fragment.homeScreen?.setSwipeRefreshing(false)
                fragment.binding.contentLayout.visibility = View.GONE
                fragment.binding.subtitleText.visibility = View.GONE
                VideoPlayerFragment.logStateChange(
                    msg = "ontransition completed bottom palyer state",
                    isRegularMode = false
                )

                fragment.itemAdapter?.let {
                    if (it.items.size > 0) {
                        fragment.binding.itemsList.scrollToPosition(0)
                    }
                }

                fragment.resetPlayback()

                // ask for the learning module only once
                if (!fragment.isRefreshRequested && AppUtils.isPremium) {
                    fragment.isRefreshRequested = true
                    EventBus.post(
                        EventWithArgs(EventType2.REFRESH_LEARNING_MODULE, fragment.series?.id ?: 0)
                    )
                }
            }
            R.id.pipState -> {
                fragment.createSeriesEvent(fragment.series!!, "pip_viewed").log()
                fragment.binding.contentLayout.visibility = View.GONE
                fragment.binding.subtitleText.visibility = View.GONE
                VideoPlayerFragment.logStateChange(
                    msg = "ontransition completed pip state",
                    isRegularMode = false
                )

                fragment.itemAdapter?.let {
                    if (it.items.size > 0) {
                        fragment.binding.itemsList.scrollToPosition(0)
                    }
                }

                fragment.resetPlayback()
            }
            else -> {
                fragment.homeScreen?.setSwipeRefreshing(true)
                fragment.binding.contentLayout.visibility = View.VISIBLE
                if (VideoPlayerFragment.canShowPlayer(
                        fragment,
                        AppUtils.lastSyncTime,
                        fragment.isLocked
                    )
                ) {
                    fragment.binding.subtitleText.visibility = View.VISIBLE
                }
                fragment.refreshPlayerState()
            }
        }
        fragment.binding.mPlayer.hideController()
        // The loading indicator is on only when picture-in-picture is allowed and the player is
        // currently playing.
        fragment.homeScreen?.setLoading(
            fragment.config?.isPipAllowed == true && fragment.binding.mPlayer.isPlaying()
        )
        fragment.binding.itemsList.suppressLayout(false)

        // with a single item there is nothing to swipe between
        val adapter = fragment.itemAdapter
        // With exactly one item, both transitions and all touch interaction are disabled. Nothing
        // here re-enables them if more items arrive later.
        if (adapter != null && adapter.items.size == 1) {
            fragment.binding.secondaryMotionLayout.getTransition(R.id.regularToBottomTransition)
                .setEnabled(false)
            fragment.binding.secondaryMotionLayout.getTransition(R.id.bottomToBannerTransition)
                .setEnabled(false)
            fragment.binding.secondaryMotionLayout.setInteractionEnabled(false)
        }

    }
}
