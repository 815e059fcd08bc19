/*
 * Hosts a PlayerView from the player_progress_card layout and builds its ExoPlayer lazily.
 * prepareMedia calls initPlayer, loads one media item and prepares it paused, and play then starts
 * it. release stops the player, drops the ticks and detaches everything, so a later initPlayer
 * builds a fresh player. setProgressListener starts a one-second tick on the main looper that
 * counts playing seconds into seekTime.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.api.DisposableManager
import app.databinding.PlayerProgressCardBinding
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class UIComponentVideoPlayerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    // Define custom listener interface
    interface ProgressListener {
    }

    /**
     * Counts ticks during which the player was playing, so ten playing ticks give 10; nothing in
     * this class resets it.
     */
    var seekTime = 0.toLong()
    var videoItem: VideoContentUnit? = null
    var player: Player? = null
    /**
     * Media3 reports C.TIME_UNSET while the duration is unknown; with no player this gives 0.
     */
    val duration: Long
        get() = player?.duration ?: 0L
    val volume: Float
        get() = player?.volume ?: 0f
    var sourceScreen: String? = null
    var sourceSection: String? = null
    /**
     * release removes it from the player and then clears it.
     */
    var playerListener: Player.Listener? = null
    var mPlayerView: PlayerView? = null
    var mProgressBar: ProgressBar? = null

    init {
        // Inflate layout
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.player_progress_card, null, false)
        // Initialize ViewBinding
        val binding = PlayerProgressCardBinding.bind(view)
        mPlayerView = binding.playerView
        mProgressBar = binding.progressBar
        initView()

        // Add view to container
        addView(binding.root)

        context.obtainStyledAttributes(attrs, R.styleable.UIComponentVideoPlayerView).recycle()
    }

    private fun initView() {
        Log.d("VideoPlayerView", "initView")
    }

    fun initPlayer() {
        // The check uses the player attached to the view, so repeated calls reuse the first player
        // until release detaches it.
        if(mPlayerView?.player == null){
            Log.d("VideoPlayerView", "init exoplayer")
       val exoPlayer = ExoPlayer.Builder(context).build()
        mPlayerView?.player = exoPlayer
        mPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // Caps adaptive track selection at standard-definition video sizes.
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setMaxVideoSizeSd().build()
        // Plays the item once and stops at the end instead of looping.
        exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
        exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        player = exoPlayer }
        else{
            Log.d("VideoPlayerView", "exoplayer already init")
        }
    }

    val currentPosition: Long
        get() = player?.currentPosition ?: 0

    val disposables: DisposableManager = DisposableManager()

    /**
     * Each call adds another interval, so two calls advance seekTime by two per playing second;
     * release clears them all.
     */
    fun setProgressListener(listener: ProgressListener) {
        disposables.addDisposable(
            Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribe({
                    if (player?.isPlaying == true) {
                        seekTime = seekTime + 1
                        Log.d("setProgressListener", "$seekTime")
                        getVideoProgressListener()
                    }
                }, { error ->
                    Log.e("PlayingPartsAdapter", " => ${error.localizedMessage}")
                })
        )

    }

    fun getVideoProgressListener(): ProgressListener? {
        return null
    }

    fun setVideoProgressListener(videoProgressListener: ProgressListener?) {
    }


    fun setForPip(forPip: Boolean) {

    }

    /**
     * Media3 volume runs from 0 (silent) to 1 (full).
     */
    fun setExoVolume(value: Float) {
        player?.volume = value
    }

    




    /**
     * Replaces any current media item. Setting playWhenReady to false lets it buffer without
     * starting until play is called.
     */
    fun prepareMedia(uri: Uri) {
        initPlayer()
        val mediaItemBuilder = MediaItem.Builder().setUri(uri)
        player?.setMediaItem(mediaItemBuilder.build())
        player?.playWhenReady = false
        player?.prepare()
    }

    /**
     * Does nothing before prepareMedia or initPlayer, because player is still null.
     */
    fun play() {
        player?.playWhenReady = true
    }

    fun setPaused(paused: Boolean) {
    }

    fun release() {
        player?.apply {
            stop()
            playWhenReady = false
            release()
            playerListener?.let {
                removeListener(it)
                playerListener = null
            }
        }
        disposables.clearDisposables()
        // Detaching the player lets a later initPlayer pass its null check and build a new one.
        mPlayerView?.player = null
        player = null
    }
}
