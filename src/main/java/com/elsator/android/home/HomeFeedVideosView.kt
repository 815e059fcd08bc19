/*
 * A horizontal, snapping carousel of home feed videos that plays a preview in the first completely
 * visible card. pausePlayback and resumePlayback set the playbackEnabled flag. Only while the list
 * is idle do they also stop or start the player in that card. While a scroll is under way they
 * only set the flag and return. Starting runs enablePlayback in the view tree's lifecycle scope as
 * playbackJob, cancelling any earlier job. Card callbacks are lambda objects that read the
 * listener given to setClickListener when a tap happens.
 */
package com.elsator.android.home

import app.tracking.AnalyticsLogger
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import bindings.HomeFeedVideosBinding
import com.elsator.android.R
import com.elsator.android.views.commonAdapter.HomeItemClickHandler
import app.listeners.SpacingItemDecoration
import app.home.chips.HomeFeedScrollListener
import app.home.chips.HomeFeedVideosClickListener
import app.home.chips.HomeFeedVideosClickListener2
import hometabs.HomeFeedSectionListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import playback.PlayerEventListener
import media.player.PlayerProvider

@UnstableApi
class HomeFeedVideosView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0), PlayerEventListener {

    val binding: HomeFeedVideosBinding
    val adapter: HomeFeedVideosAdapter
    /**
     * Set by setClickListener. The click handlers return early while it is null and otherwise cast
     * it to HomeItemClickHandler.
     */
    internal var clickListener: HomeFeedVideosClickListener? = null

    var callbacks: PlayerProvider? = null

    internal val autoPlayDelayMs = 300L

    /**
     * The coroutine started by resumePlayback. It is cancelled before a new one is launched, so
     * this view never runs two of its own at once.
     */
    var playbackJob: Job? = null

    /**
     * Whether playback is wanted. resumePlayback returns early when it is already true, and
     * pausePlayback clears it on every call.
     */
    var playbackEnabled = false

    init {
        LayoutInflater.from(context).inflate(R.layout.home_feed_videos, this)
        binding = HomeFeedVideosBinding.bind(this)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Each lambda holds this view rather than a listener, so a listener set after construction
        // still receives card events.
        adapter = HomeFeedVideosAdapter(
            HomeFeedItemClickLambda(view = this),
            TrailerFlagLambda(view = this),
            FullscreenClickListener(this),
            MuteToggleListener(this),
            ReplayClickListener(this)
        )

        // Snaps scrolling so that a card settles at the center when the list comes to rest.
        LinearSnapHelper().attachToRecyclerView(binding.recyclerView)

        val spacing = resources.getDimensionPixelSize(R.dimen.spacing_6)
        val spacingDecoration = SpacingItemDecoration(0, 0, spacing, 0, 0, 0)
        binding.recyclerView.addItemDecoration(spacingDecoration)
        binding.recyclerView.adapter = adapter.adapter

        binding.recyclerView.addOnScrollListener(HomeFeedScrollListener(this))

        // Both controls share one listener class, told apart by the integer argument.
        binding.titleText.setOnClickListener(HomeFeedVideosClickListener2(this, 0))
        binding.backImage.setOnClickListener(HomeFeedVideosClickListener2(this, 1))
    }

    fun pausePlayback() {
        Log.d(TAG, "HomeFeedVideosView: disable playback")
        Log.d(TAG, "HomeFeedVideosView: playback already disabled")
        playbackEnabled = false

        // During a scroll only the flag changes here and no player is touched.
        if (binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            Log.d(TAG, "HomeFeedVideosView: scroll state not idle. Playback paused in scroll listener.")
            return
        }

        val layoutManager = (binding.recyclerView.layoutManager as LinearLayoutManager)
        // Only a completely visible card is a target. If no card is fully shown, NO_POSITION ends
        // the call without touching a player.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()

        if (position == RecyclerView.NO_POSITION)
            return

        // The safe cast skips a child that is not a HomeFeedVideoView instead of throwing.
        val holder = layoutManager.findViewByPosition(position) as? HomeFeedVideoView
        if (holder != null) {
            Log.d(TAG, "HomeFeedVideosView: pausePreview @Position: $position")
            holder.stopPlayback()
        }
    }

    fun resumePlayback() {
        Log.d(TAG, "HomeFeedVideosView: enable playback")
        if (playbackEnabled) {
            Log.d(TAG, "HomeFeedVideosView: playback already enabled")
            return
        }
        playbackEnabled = true

        if (binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            Log.d(TAG, "HomeFeedVideosView: scroll state not idle. Playback resumed in scroll listener.")
            return
        }

        val lm = (binding.recyclerView.layoutManager as LinearLayoutManager)
        val position = lm.findFirstCompletelyVisibleItemPosition()

        if (position == RecyclerView.NO_POSITION)
            return

        val holder = lm.findViewByPosition(position) as? HomeFeedVideoView
        if (holder != null) {
            // Returns without playing when the adapter has no current data or no video list,
            // leaving playbackEnabled true.
            val dataItem =
                adapter.currentData?.videos?.get(position) ?: return

            playbackJob?.cancel()
            // If the view has no lifecycle owner in its tree, playbackJob becomes null and nothing
            // plays. When one exists, lifecycleScope cancels the job once that owner is destroyed.
            playbackJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                enablePlayback(this@HomeFeedVideosView, position, dataItem, holder)
            }
        }
    }

    /**
     * Logs a view_all button_clicked event for this section, then passes the section item and
     * adapter position to the handler's listener. That listener must be a HomeFeedSectionListener
     * or the cast throws.
     */
    fun onViewAllClicked() {
        val listener = clickListener ?: return
        val clickHandler = listener as HomeItemClickHandler
        val event = AnalyticsLogger.newEvent("button_clicked")
        event.putParam("status", "view_all")
        val handler = clickHandler.handler
        event.putParam("screen", "home_${handler.elsatorTab?.slug}_cta")
        event.putParam("source_screen", "home_${handler.elsatorTab?.slug}")
        val item = clickHandler.dataItem
        event.putParam("source_section", item.type)
        val sectionAdapter = clickHandler.adapter
        event.putParam("section_index", sectionAdapter.absoluteAdapterPosition)
        event.log()
        val sectionPosition = sectionAdapter.absoluteAdapterPosition
        (handler.listener as HomeFeedSectionListener).onViewAllClicked(item, sectionPosition)
    }

    /**
     * Stops the visible preview on leaving the window and clears playbackEnabled, so the next
     * resumePlayback starts it again rather than returning early.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pausePlayback()
    }

    fun setClickListener(homeFeedVideosClickListener: HomeFeedVideosClickListener) {
        clickListener = homeFeedVideosClickListener
    }

    companion object {
        const val DEFAULT_POSITION = 0
        private const val TAG = "HomeFeedVideos"
    }
}
