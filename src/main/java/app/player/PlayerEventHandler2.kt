/*
 * Applies one bus event to a VideoPlayerFragment in two stages. The forwarder runs stage 0 on the
 * UI thread, and stage 0 reposts the same event as stage 1 after a delay. Stage 1 switches on the
 * event type. It updates the comment count in the item adapter, drives the player's previous,
 * next, seek and pause controls, moves the motion layout between its picture-in-picture and
 * regular states, and logs series analytics events for the picture-in-picture controls.
 */
package app.player

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import app.eventbus.EventWithArgs
import app.model.EventType2
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.HomeDataItem

class PlayerEventHandler2(
    private val event: EventWithArgs,
    private val fragment: VideoPlayerFragment,
    private val type: Int
) : Runnable {
    /**
     * Any type other than 0 is treated as the final stage, so stage 1 is never rescheduled.
     */
    override fun run() {
        when(type) {
            0 -> {
                // handle the event again after a short delay
                val handler = app.player.PlayerEventHandler2(event, fragment, 1)
                // Handler() with no argument binds to the current thread's looper, which is the UI
                // thread here because the forwarder started this runnable with runOnUiThread.
                // Stage 1 therefore also runs on the UI thread, 200 ms later.
                Handler().postDelayed(
                    handler,
                    200L
                )
            }
            else -> {
                when (event.eventType) {

                    EventType2.MEDIA_STOP, EventType2.FOLLOW_UNFOLLOW -> {
                        event.items.size
                    }

                    // Expects items[0] to be a Comment. An event with an empty item list is
                    // ignored.
                    EventType2.UPDATE_COMMENT -> {
                        if (event.items.isNotEmpty()) {
                            val comment = event.items[0] as Comment
                            val list = fragment.itemAdapter
                            list?.let {
                                // A commentsPosition of -1 or one past the list means no comments
                                // row is tracked, so the adapter is left untouched.
                                if(it.commentsPosition > -1 && it.commentsPosition < it.items.size) {
                                    var item = it.items[it.commentsPosition]
                                    if(item is HomeDataItem) {
                                        // A missing count counts as 0, so null becomes 1 and 4
                                        // becomes 5.
                                        item.nComments = ((item.nComments ?: 0) + 1)
                                        // The new comment replaces the shown user comment only
                                        // when the current one has no profile. Otherwise the count
                                        // is the only change.
                                        if (item.userComment?.profile == null)
                                            item.userComment = comment
                                        it.notifyItemChanged(it.commentsPosition)
                                    }
                                }
                            }
                        }
                    }

                    // Each media control passes its own source tag, so analytics can tell
                    // notification controls apart from the picture-in-picture controls handled
                    // further down.
                    EventType2.MEDIA_NEXT -> fragment.onNextClicked("notification_next_clicked")
                    EventType2.MEDIA_PREV -> fragment.onPrevClicked("notification_prev_clicked")
                    EventType2.MEDIA_FORWARD_5_SEC -> fragment.onForwardClicked("notification_forward_clicked")
                    EventType2.MEDIA_REWIND_5_SEC -> fragment.onRewindClicked("notification_rewind_clicked")

                    EventType2.PICTURE_IN_PICTURE_MODE -> {
                        // Nothing happens unless the config allows picture-in-picture and the
                        // device supports it.
                        if (fragment.config?.isPipAllowed == true && VideoPlayerFragment.isPipSupported()) {
                            // items[0] must be a Boolean. True enters picture-in-picture, and
                            // false returns the layout to the regular state.
                            if (event.items[0] as Boolean) {
                                // The controller is hidden and playback is reset before the layout
                                // transition and before the player enters picture-in-picture mode.
                                fragment.binding.mPlayer.hideController()
                                fragment.resetPlayback()
                                fragment.binding.secondaryMotionLayout.currentState
                                fragment.binding.secondaryMotionLayout.transitionToState(R.id.pipState)
                                fragment.binding.mPlayer.enterPipMode()
                            } else {
                                fragment.binding.secondaryMotionLayout.transitionToState(R.id.regularState)
                            }
                            // Both icons are hidden in either direction, whenever the config and
                            // device checks pass.
                            fragment.binding.iconFourteen.visibility = View.GONE
                            fragment.binding.iconFifteen.visibility = View.GONE
                        }
                    }
                    EventType2.PICTURE_IN_PICTURE_MODE_CLOSED -> {
                        // The isAdded check skips the binding work when the fragment is not
                        // attached.
                        if (fragment.isAdded) {
                            fragment.binding.secondaryMotionLayout.transitionToState(R.id.regularState)
                            fragment.binding.contentLayout.visibility = View.VISIBLE
                            VideoPlayerFragment.logStateChange(
                                "RxEventType.PICTURE_IN_PICTURE_MODE_CLOSED",
                                true
                            )
                            fragment.binding.headerLayout.visibility = View.GONE
                            // Closing picture-in-picture leaves the player paused in the regular
                            // layout.
                            fragment.binding.mPlayer.pause(true)
                        }
                    }
                    EventType2.PLAY_VIDEO -> {
                        // The picture-in-picture play, pause, next and previous events act only
                        // while the video container is visible.
                        if (fragment.binding.videoContainer.isVisible) {
                            fragment.binding.mPlayer.play(false)
                            // fragment.series must be set at this point, because it is asserted
                            // non-null.
                            val series = fragment.series!!
                            val seriesEvent = fragment.createSeriesEvent(series, "pip_play_clicked")
                            // The play and pause events log the same parameters and differ only in
                            // their event name and player call.
                            seriesEvent.putParam(
                                "is_curated_series",
                                fragment.series?.isCurated
                            )
                            seriesEvent.putParam("search_query", fragment.searchQuery)
                            seriesEvent.putParam("auto_play_type", fragment.autoPlayType)
                            seriesEvent.putParam(
                                "is_locked",
                                fragment.series?.isLocked
                            )
                            seriesEvent.log()
                        }
                    }
                    EventType2.PAUSE_VIDEO -> {
                        if (fragment.binding.videoContainer.isVisible) {
                            fragment.binding.mPlayer.pause(true)
                            val series1 = fragment.series!!
                            val seriesEvent = fragment.createSeriesEvent(series1, "pip_pause_clicked")
                            seriesEvent.putParam(
                                "is_curated_series",
                                fragment.series?.isCurated
                            )
                            seriesEvent.putParam("search_query", fragment.searchQuery)
                            seriesEvent.putParam("auto_play_type", fragment.autoPlayType)
                            seriesEvent.putParam(
                                "is_locked",
                                fragment.series?.isLocked
                            )
                            seriesEvent.log()
                        }
                    }
                    EventType2.NEXT_VIDEO -> {
                        if (fragment.binding.videoContainer.isVisible) {
                            Log.d("NEXT_VIDEO", "------1")
                            fragment.onNextClicked("pip_next_video_clicked")
                        }
                    }
                    EventType2.PREV_VIDEO -> {
                        if (fragment.binding.videoContainer.isVisible) {
                            fragment.onPrevClicked("pip_prev_video_clicked")
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
