/*
 * Handles taps on the player controls and picks the action from the mode number fixed at
 * construction. Mode 0 and any unlisted mode toggle play and pause, 1 closes the player, 2 and 3
 * replay from the start, and 4 toggles fullscreen. Every branch except the fullscreen collapse
 * sends a tracking event through the fragment, and those branches need the fragment's series to be
 * non-null, or the !! throws before the player is touched. Play and pause also log playback and
 * video events around the player call.
 */
package app.player

import android.view.View
import app.databinding.HomeScreenBinding
import app.tracking.AnalyticsTracker
import app.util.AppUtils
import com.elsator.android.R

class PlayerClickListener(
    private val outer: VideoPlayerFragment,
    private val binding: HomeScreenBinding,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Takes the same three values with binding and fragment in swapped order and forwards them to
     * the primary constructor.
     */
    constructor(binding: HomeScreenBinding, outer: VideoPlayerFragment, mode: Int) : this(outer, binding, mode)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Mode 0 is the bottom-bar toggle and differs from the default branch only in its
                // event names.
                if (binding.videoPlayer.isPlaying()
                ) {
                    val series = outer.series
                    val event = outer.createEventBundle(series!!, "bottom_pause_clicked")
                    event.addProperty("auto_play_type", outer.autoPlayType)
                    event.send()
                    outer.logPlaybackEvent("video_paused")
                    binding.videoPlayer.pause(true)
                    // The last sync time is narrowed to Int, and -1 stands in for the unit id when
                    // there is no current unit.
                    outer.logVideoEvent(
                        AppUtils.lastSyncTime.toInt(),
                        outer.currentUnit?.id ?: -1,
                        "video_paused"
                    )
                } else {
                    val series = outer.series
                    val event = outer.createEventBundle(series!!, "bottom_play_clicked")
                    event.addProperty("auto_play_type", outer.autoPlayType)
                    event.send()
                    outer.logPlaybackEvent("video_resumed")
                    binding.videoPlayer.play(false)
                    outer.logVideoEvent(
                        AppUtils.lastSyncTime.toInt(),
                        outer.currentUnit?.id ?: -1,
                        "video_resumed"
                    )
                }
            }

            1 -> {
                val series = outer.series
                // Closing sends a bare event with no auto_play_type property, unlike the other
                // branches.
                outer.createEventBundle(series!!, "bottom_player_close_clicked").send()

                AnalyticsTracker.trackPlayerClose()

                // The player is released before the home screen's items are cleared.
                binding.videoPlayer.release()
                outer.homeScreen?.clearItems()

            }

            2 -> {
                // The shared retry counter is reset to 0 first, so seekTo receives 0 and the
                // next-button check below compares 0 with the pending list.
                AppUtils.retryCount = 0
                binding.videoPlayer.seekTo(AppUtils.retryCount)
                binding.videoPlayer.play(false)
                binding.iconFourteen.visibility = View.GONE
                binding.iconFifteen.visibility = View.GONE
                binding.footerLayout.visibility = View.VISIBLE
                binding.controlsLayout.visibility = View.VISIBLE
                outer.homeScreen?.setLoading(true)
                val series = outer.series
                val event = outer.createEventBundle(series!!, "replay_clicked")
                event.addProperty("auto_play_type", outer.autoPlayType)
                event.send()
                // With 3 pending items, 0 < 2 enables next; with 1 item, 0 < 0 fails, and with
                // none, 0 < -1 fails, so next is disabled.
                if (AppUtils.retryCount < AppUtils.pendingItems.size - 1) {
                    outer.setNextEnabled(true)
                } else {
                    outer.setNextEnabled(false)
                }
                // Autoplay is switched off after a manual replay.
                outer.setAutoplay(false)
            }

            3 -> {
                // Mode 3 repeats mode 2 step for step and differs only in the event name
                // bottom_replay_clicked.
                AppUtils.retryCount = 0
                binding.videoPlayer.seekTo(AppUtils.retryCount)
                binding.videoPlayer.play(false)
                binding.iconFourteen.visibility = View.GONE
                binding.iconFifteen.visibility = View.GONE
                binding.footerLayout.visibility = View.VISIBLE
                binding.controlsLayout.visibility = View.VISIBLE
                outer.homeScreen?.setLoading(true)
                val series = outer.series
                val event = outer.createEventBundle(series!!, "bottom_replay_clicked")
                event.addProperty("auto_play_type", outer.autoPlayType)
                event.send()
                if (AppUtils.retryCount < AppUtils.pendingItems.size - 1) {
                    outer.setNextEnabled(true)
                } else {
                    outer.setNextEnabled(false)
                }
                outer.setAutoplay(false)
            }

            4 -> {
                // The current state is read from the fragment's own binding, while the transition
                // and icon change use the binding passed in here.
                if (outer.binding.secondaryMotionLayout.currentState == R.id.fullscreen) {
                    binding.iconFive.setImageResource(R.drawable.ic_expand_player)
                    // Collapsing from fullscreen sends no tracking event; only entering fullscreen
                    // is tracked.
                    binding.secondaryMotionLayout.transitionToState(R.id.normal)
                } else {
                    val series = outer.series
                    val event = outer.createEventBundle(series!!, "fullscreen_clicked")
                    event.addProperty("auto_play_type", outer.autoPlayType)
                    event.send()
                    binding.secondaryMotionLayout.transitionToState(R.id.fullscreen)
                    binding.iconFive.setImageResource(R.drawable.ic_collapse_player)
                }
            }

            else -> {
                if (binding.videoPlayer.isPlaying()
                ) {
                    val series = outer.series
                    val event = outer.createEventBundle(series!!, "pause_clicked")
                    event.addProperty("auto_play_type", outer.autoPlayType)
                    event.send()
                    outer.logPlaybackEvent("video_paused")
                    binding.videoPlayer.pause(true)
                    outer.logVideoEvent(
                        AppUtils.lastSyncTime.toInt(),
                        outer.currentUnit?.id ?: -1,
                        "video_paused"
                    )
                } else {
                    val series = outer.series
                    val event = outer.createEventBundle(series!!, "play_clicked")
                    event.addProperty("auto_play_type", outer.autoPlayType)
                    event.send()

                    outer.logPlaybackEvent("video_resumed")
                    binding.videoPlayer.play(false)
                    outer.logVideoEvent(
                        AppUtils.lastSyncTime.toInt(),
                        outer.currentUnit?.id ?: -1,
                        "video_resumed"
                    )
                }
            }
        }
    }
}
