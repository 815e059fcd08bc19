/*
 * Drives autoplay of home-feed videos from scroll events on a RecyclerView. When scrolling
 * settles, the first fully visible item is used if it is a video view that is not already playing:
 * its matching tab is selected and a new playback coroutine is launched on the view's lifecycle
 * scope. That coroutine replaces the earlier job stored on the videos view. While scrolling, a
 * playing video at the edge being scrolled past is stopped once less than 60% of its width is on
 * screen. Both paths do nothing while the videos view's playbackEnabled is false.
 */
package app.home.chips

import android.graphics.Rect
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.home.HomeFeedVideoView
import com.elsator.android.home.HomeFeedVideosView
import kotlinx.coroutines.launch

class HomeFeedScrollListener(private val videosView: HomeFeedVideosView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Checked first so that no tab change or playback starts while playback is switched off on
        // the videos view.
        if (!videosView.playbackEnabled) return

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast throws ClassCastException if the RecyclerView uses another layout manager,
            // since both callbacks rely on LinearLayoutManager's position lookups.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Only a completely visible item is chosen, so a partly shown video never starts.
            // NO_POSITION comes back when no item is fully on screen.
            val playPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

            if (playPosition == RecyclerView.NO_POSITION) {
                return
            }

            val child = layoutManager.findViewByPosition(playPosition)
            val videoView = child as? HomeFeedVideoView

            // Returning here keeps an already-playing video from being restarted when the list
            // settles on it again.
            if (videoView?.binding?.video?.player?.isPlaying == true) {
                Log.d("HomeFeedVideo", "onScroll Idle: play Position: $playPosition video is already playing. Don't play/restart.")
                return
            }

            if (videoView != null) {
                // The adapter position is used directly as the tab index, so tabs must follow the
                // adapter's order.
                videosView.binding.tabLayout.getTabAt(playPosition)?.select()

                // A null currentData or videos list gives a null item, and playback is then
                // skipped.
                val item = videosView.adapter.currentData?.videos?.get(playPosition)

                if (item != null) {
                    // The earlier job is cancelled before the new one is stored, so only the
                    // latest scroll-idle request is tracked in playbackJob.
                    videosView.playbackJob?.cancel()

                    // With no lifecycle owner attached to the view, nothing is launched and
                    // playbackJob becomes null.
                    videosView.playbackJob = ViewTreeLifecycleOwner.get(videosView)?.lifecycleScope?.launch {
                        scrollIdlePlayback(videoView, item, videosView, playPosition)
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!videosView.playbackEnabled) return

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // A positive dx checks the first visible item, which is the one moving off screen. Any
        // other dx, including zero, checks the last visible item.
        val firstVisibleItemPosition = if (dx > 0) {
            layoutManager.findFirstVisibleItemPosition()
        } else {
            layoutManager.findLastVisibleItemPosition()
        }

        // For NO_POSITION no view is found and the safe cast yields null, so the else branch just
        // logs.
        val child = layoutManager.findViewByPosition(firstVisibleItemPosition)

        val videoView = child as? HomeFeedVideoView

        if (videoView?.binding?.video?.player?.isPlaying == true) {
            val r = Rect()
            var visibleVideoPercentage = 0.0

            // getLocalVisibleRect returns false when no part of the view is on screen. The
            // percentage then stays 0, which stops playback.
            val isVisible = videoView.getLocalVisibleRect(r)
            if (isVisible) {
                val visibleWidth: Double = r.width().toDouble()
                // Example: 300 px visible of a 500 px-wide view gives 60.0, which is not below 60,
                // so the video keeps playing; 290 px gives 58.0 and stops it.
                visibleVideoPercentage = visibleWidth / videoView.measuredWidth * 100
            }

            val topmostVideoPercent = visibleVideoPercentage


            if (topmostVideoPercent < 60.0) {
                // If less than 60% of the playing video is visible, pause playback
                Log.d("HomeFeedVideo", "onScrolled: pause preview at Position: " + firstVisibleItemPosition)
                videoView.stopPlayback()
            }
        } else {
            Log.d("HomeFeedVideo", "onScroll Idle: pause Position: " + firstVisibleItemPosition + " video is not playing. Don't pause.")
        }
    }
}
