/*
 * Feed card that attaches a player handle to its player view, shows the card's controls, and later
 * detaches it. bindPlayer stores the handle, starts a polling coroutine, reads the player's volume
 * to pick the volume icon, adds playerListener, hides the replay and call-to-action views, then
 * plays from seekPosition. stopPlayback undoes this: it pauses, shows the thumbnail, cancels
 * polling, restores the saved volume, removes the listener and clears the view's player. Taps on
 * each control go to a VideoViewClickListener tagged with that control's code.
 */
package com.elsator.android.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.elsator.android.R
import app.databinding.HomeFeedVideoBinding
import app.home.chips.ClickListeners
import app.home.chips.PlayerStateListener
import app.home.chips.VideoViewClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import media.player.PlayerHandle
import media.player.PlayerHandleApi

class HomeFeedVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: HomeFeedVideoBinding

    var player: PlayerHandleApi? = null

    lateinit var clickListeners: ClickListeners

    /**
     * A single instance, so removeListener in stopPlayback detaches exactly what bindPlayer added.
     */
    private val playerListener = PlayerStateListener(this)

    var onStateChange: ((state: Long) -> Unit)? = null

    var onPlayerClick: (() -> Unit)? = null

    /**
     * Cancelled before each relaunch so at most one poller runs for this view.
     */
    private var playbackJob: Job? = null

    var seekPosition = 0L

    private var savedVolume = 1f

    /** The volume read in bindPlayer; unmuting goes back to it. */
    val volume: Float
        get() = savedVolume

    init {
        binding = HomeFeedVideoBinding.inflate(LayoutInflater.from(context), this, true)

        // Codes: 0 volume, 1 fullscreen, 2 replay, 3 play call-to-action, 4 the card itself.
        binding.imageVolume.setOnClickListener(VideoViewClickListener(this, 0))
        binding.imageFullscreen.setOnClickListener(VideoViewClickListener(this, 1))
        binding.imageActionReplay.setOnClickListener(VideoViewClickListener(this, 2))
        binding.textCTAPlay.setOnClickListener(VideoViewClickListener(this, 3))
        binding.cardVideoPlayer.setOnClickListener(VideoViewClickListener(this, 4))
    }

    fun stopPlayback() {
        binding.exoPlayer.player?.pause()
        binding.imageThumbnail.visibility = View.VISIBLE
        binding.titleText.visibility = View.INVISIBLE
        binding.imageVolume.visibility = View.GONE
        binding.imageFullscreen.visibility = View.GONE
        playbackJob?.cancel()
        val player = binding.exoPlayer.player
        // Puts back the volume read in bindPlayer before the player is detached, undoing any
        // change made while bound.
        player?.volume = savedVolume
        binding.exoPlayer.player?.removeListener(playerListener)
        binding.exoPlayer.player = null
    }

    fun bindPlayer(player: PlayerHandleApi) {
        this.player = player
        playbackJob?.cancel()
        // With no view-tree lifecycle owner, for example before the view is attached, nothing is
        // launched and playbackJob becomes null.
        playbackJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            PlayerPositionPoller(this@HomeFeedVideoView)
        }

        // Throws ClassCastException if the handle is not a PlayerHandle.
        val videoPlayer = (player as PlayerHandle).player
        savedVolume = videoPlayer.volume
        // Only an exact 0f shows the mute icon; any other level, such as 0.3f, shows volume on.
        if (savedVolume == 0f) {
            binding.imageVolume.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_volume_mute)
            )
        } else {
            binding.imageVolume.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_volume_on)
            )
        }
        binding.exoPlayer.player = videoPlayer
        videoPlayer.addListener(playerListener)
        binding.imageActionReplay.visibility = GONE
        binding.textCTAPlay.visibility = GONE
        binding.textCta.visibility = GONE
        videoPlayer.play()
        // Seeks after play so playback resumes at seekPosition; the default 0 starts from the
        // beginning.
        videoPlayer.seekTo(seekPosition)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
