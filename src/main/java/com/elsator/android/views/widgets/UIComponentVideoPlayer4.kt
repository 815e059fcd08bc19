/*
 * Shows a video card built from the player_card layout, with playback driven by an ExoPlayer that
 * the host assigns to player. After getVideoProgress is called, a one-second tick on the main
 * looper checks the player. When it is playing, seekPosition is above zero and the position has
 * passed four whole seconds, the tick shows the listener's skip button and passes on a
 * skip_cta_viewed event once per view. Ticks do nothing until player, seekPosition and listener
 * are set, and progressTracker.stop ends them.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.OptIn
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.audio.f
import androidx.media3.ui.PlayerView
import app.api.DisposableManager
import app.databinding.PlayerCardBinding
import events.EventHelper
import app.tracking.ImageLoader
import app.prebook.VideoPlayerListener
import com.elsator.android.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class UIComponentVideoPlayer4(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    interface VideoComponentListener {
    }

    var listener: VideoComponentListener? = null
    var mediaUri: Uri? = null
    var player: ExoPlayer? = null
    val playerView: PlayerView?
    private val thumbnailImage: AppCompatImageView?
    val progressBar: ProgressBar?
    var seekPosition: Long = 0L

    /** The video's length in whole seconds, as the host sets it before playback; seekPosition holds it. */
    var videoDuration: Long
        get() = seekPosition
        set(value) {
            seekPosition = value
        }

    /** The cover image shown until the video plays. */
    val coverView: View? get() = thumbnailImage

    init {
        // Main card layout
        val binding = PlayerCardBinding.inflate(LayoutInflater.from(context), null, false)
        playerView = binding.playerView
        thumbnailImage = binding.thumbnailImage
        progressBar = binding.progressBar
        // The root was inflated with no parent, so it must be attached here or the card shows
        // nothing.
        addView(binding.root)

        // The styled attributes are obtained and recycled at once, and no value is read from them.
        context.obtainStyledAttributes(attrs, R.styleable.UIComponentView).recycle()
    }


    /**
     * Truncates milliseconds to whole seconds, so 4999 ms gives 4 and 5000 ms gives 5; with no
     * player it returns 0.
     */
    fun getPlayerCurrentPosition(): Int {
        return TimeUnit.MILLISECONDS.toSeconds(player?.currentPosition ?: 0).toInt()
    }


        
    fun setVideoImage(url: String) {
        ImageLoader.loadWithDrawable(thumbnailImage!!, url)
    }

    // ------------------ Video progress tracking ------------------
    val disposables: DisposableManager = DisposableManager()

    /** The progress ticks getVideoProgress starts; stop() ends them. */
    inner class ProgressTracker {
        // Clears every disposable in the shared manager, and in this class only getVideoProgress
        // adds to it.
        fun stop() = disposables.clearDisposables()
    }

    val progressTracker = ProgressTracker()
    /**
     * Nothing in this class resets it, so the event goes out at most once per view instance.
     */
    private var skipCtaLogged = false

    /**
     * Returns the current video frame. The cast requires the PlayerView to use a TextureView
     * surface, and with no surface view the result is null.
     */
    @OptIn(UnstableApi::class)
    fun getTextureBitmap(): Bitmap? =
        if (playerView?.videoSurfaceView != null) (playerView?.videoSurfaceView as TextureView).bitmap else null

    /**
     * Each call adds another independent interval, so calling it twice runs the check twice per
     * second until progressTracker.stop clears both.
     */
    fun getVideoProgress() {
        disposables.addDisposable(
            Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.from(context?.mainLooper))
                .subscribeOn(AndroidSchedulers.from(context?.mainLooper))
                .subscribe({
                    Log.d("videoProgress", "${player?.isPlaying ?: false}, ${seekPosition} ------- ${listener}")
                    if (player?.isPlaying == true && seekPosition > 0) {
                        listener?.let {
                            val playerCurrentPosition = getPlayerCurrentPosition()
                            // If listener does not implement VideoPlayerListener, the cast throws
                            // inside the tick; RxJava then disposes this subscription and logs
                            // through the error handler, so ticking stops.
                            val videoPlayerListener = it as VideoPlayerListener
                            // The check is strictly greater than 4, so the skip button appears
                            // once position reaches 5 whole seconds (5000 ms). The event is sent
                            // once per view, on the first tick past the check.
                            if(playerCurrentPosition > 4){
                            if (!skipCtaLogged) {
                            skipCtaLogged = true
                            f.t(
                                EventHelper.buildEvent("payment_funnel", "status", "skip_cta_viewed", "screen", "welcome_elsator_plus_intro_video"),
                                "source_screen", "home", "source_section", "top_nav",
                            )     
                            }
                        
                            // Runs on every qualifying tick, not just the first, so the button is
                            // set visible again each second after the four-second mark.
                            videoPlayerListener.binding.skipButton.visibility = View.VISIBLE}
                        }
                    }
                }, { error ->
                    Log.e("PlayingPartsAdapter", " => ${error.localizedMessage}")
                })
        )
    }

    fun setVideoListener(listener: VideoComponentListener) {
        this.listener = listener
    }

    fun setPlayable(playable: Boolean) {
    }
}
