/*
 * Wraps a video card around a UIComponentVideoPlayerView, with a play/pause button, a slider, a
 * poster image, a loading indicator and an overlay, all from one VideoCardBinding. loadVideo
 * stores the URI and prepares the media on the player view. It then initializes the player,
 * attaches a VideoPlaybackStateListener, and installs a fresh seek touch listener on the slider.
 * The play/pause button checks at click time whether the player is playing and either pauses or
 * starts playback. reset pauses and releases the player, clears the URI, shows the poster again
 * and clears stateTracker.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.slider.Slider
import com.elsator.android.R
import app.databinding.VideoCardBinding
import app.api.DisposableManager
import app.ui.ItemActionListener
import app.ui.VideoPlaybackStateListener
import app.ui.VideoSeekBarTouchListener

class UIComponentVideoPlayer2 : FrameLayout {
    val playerView: UIComponentVideoPlayerView?
    val playPauseButton: AppCompatImageView?
    val seekBar: Slider?
    val posterView: AppCompatImageView?
    val loadingIndicator: ProgressBar?
    val overlayView: View?
    var videoUri: Uri? = null
    var seekTime: Long = 0
    var playPauseClickListener: ItemActionListener? = null
    /**
     * reset empties this tracker through clearDisposables.
     */
    val stateTracker = DisposableManager()
    var isPlayable: Boolean = true
    /**
     * Kept so that each loadVideo call can remove the previous touch listener before adding a new
     * one.
     */
    private var seekBarTouchListener: VideoSeekBarTouchListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
    ) {
        val binding = VideoCardBinding.inflate(LayoutInflater.from(getContext()))
        playerView = binding.videoView
        posterView = binding.thumbnail
        loadingIndicator = binding.progressBar
        playPauseButton = binding.pausePlay
        seekBar = binding.seekBar
        overlayView = binding.coverLayout
        // A null player counts as not playing, so a click before any player exists goes to
        // showPlayIcon.
        binding.pausePlay.setOnClickListener {
            if (playerView?.player?.isPlaying == true) pausePlayback() else showPlayIcon()
        }
        addView(binding.root)
        context.obtainStyledAttributes(attrs, R.styleable.UIComponentView).recycle()
    }

    fun loadVideo(
        uri: Uri,
        position: Long,
        imageUrl: String,
        useController: Boolean = false,
        isBuffer: Boolean = false,
    ) {
        this.videoUri = uri
        uri.let {
            // The media is handed to the view before initPlayer is called on it.
            playerView?.prepareMedia(it)
            playerView?.let { view ->
                val listener = VideoPlaybackStateListener(this)
                view.initPlayer()
                // The playback listener is attached only once per player view
                if (view.playerListener == null) {
                    view.playerListener = listener
                    view.player?.addListener(listener)
                }
            }
            // Removing the old listener first means repeated loadVideo calls leave one seek
            // listener on the slider, not one per call.
            seekBarTouchListener?.let { seekBar?.removeOnSliderTouchListener(it) }
            seekBarTouchListener = VideoSeekBarTouchListener(this).also { seekBar?.addOnSliderTouchListener(it) }
        }
    }

    var isUserPaused = false

    fun showPlayIcon() {
        // Playback starts only while isPaused is false and the player is not already playing; the
        // button then shows the pause drawable.
        if (!isPaused && playerView?.player?.isPlaying != true) {
            isPaused = false
            playerView?.play()
            playPauseButton?.setImageResource(R.drawable.pause_24)
        }
    }

    var isPaused = false

    fun pausePlayback() {
        // Clearing playWhenReady pauses the player without releasing it, so playback can resume
        // later.
        playerView?.player?.playWhenReady = false
        playPauseButton?.setImageResource(R.drawable.play_24)
    }

    fun reset() {
        // Pausing comes before release so that playWhenReady is cleared while the player still
        // exists; afterwards the poster is shown again.
        pausePlayback()
        playerView?.release()
        videoUri = null
        posterView?.visibility = VISIBLE
        playPauseButton?.setImageResource(R.drawable.play_24)
        stateTracker.clearDisposables()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
