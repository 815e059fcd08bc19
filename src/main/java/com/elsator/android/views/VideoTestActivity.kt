/*
 * Plays one adaptive HLS stream on a test screen, either through a bare ExoPlayer bound to
 * playerView1 or through UIComponentVideoPlayerView, picked by whether playerView1 is visible.
 * onCreate builds the lazy binding, shows the custom view, starts playback and starts a one-second
 * logging tick. onPause, onResume and onDestroy repeat the same visibility check, so they reach
 * the player onCreate started only while that visibility stays unchanged.
 */
package com.elsator.android.views

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import app.billing.PaymentBaseActivity
import com.elsator.android.R
import com.elsator.android.views.widgets.UIComponentVideoPlayerView
import app.databinding.VideoTestBinding
import app.ui2.VideoTestPlaybackListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class VideoTestActivity : PaymentBaseActivity() {

  companion object {
    const val DEFAULT_FLAG = 0
  }

  // Binds the views by hand and reports the first required view that is missing
  val binding: VideoTestBinding by lazy(LazyThreadSafetyMode.NONE) {
    // The lazy uses NONE, which has no locking, so binding must only be read from one thread, here
    // the main thread through lifecycle callbacks.
    val view = layoutInflater.inflate(R.layout.video_test, null, false)
    // missingId always holds the ID about to be checked, and each successful lookup advances it,
    // so a failed lookup leaves the throw below naming the first absent view.
    var missingId = R.id.close_button
    val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.close_button)
    if (closeButton != null) {
      val root = view as ConstraintLayout
      missingId = R.id.video_player_view
      val videoPlayerView =
          ViewBindings.findChildViewById<UIComponentVideoPlayerView>(view, R.id.video_player_view)
      if (videoPlayerView != null) {
        missingId = R.id.player_view1
        val playerView1 = ViewBindings.findChildViewById<PlayerView>(view, R.id.player_view1)
        if (playerView1 != null) {
          missingId = R.id.video_progress
          // Both progress bars must exist in the layout, yet neither is kept in the binding.
          if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.video_progress) != null) {
            missingId = R.id.video_buffer_progress
            if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.video_buffer_progress) != null) {
              // Reached only when all five lookups succeed.
              return@lazy VideoTestBinding(root, closeButton, videoPlayerView, playerView1)
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Null until the ExoPlayer branch builds one, and cleared again in onDestroy after release.
   */
  var player: ExoPlayer? = null
  /**
   * Kept as one instance so the same object that is added in onCreate can be removed in onDestroy.
   */
  val playerListener = VideoTestPlaybackListener()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    // Hiding playerView1 here makes the isVisible check below false, so the
    // UIComponentVideoPlayerView branch is the one taken.
    binding.playerView1.visibility = View.GONE
    binding.videoPlayerView.visibility = View.VISIBLE

    binding.closeButton.setOnClickListener { finish() }

    // ExoPlayer setup, used when playerView1 is visible
    if (binding.playerView1.isVisible) {
      player =
          ExoPlayer.Builder(this).build().also { exoPlayer ->
            binding.playerView1.player = exoPlayer

            // Limits track selection to SD video sizes.
            exoPlayer.trackSelectionParameters =
                exoPlayer.trackSelectionParameters.buildUpon().setMaxVideoSizeSd().build()
            exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
            exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING

            val videoUrl =
                "https://videos.example/adaptive-stream/00022dc1-fe56-44ea-8a59-a9d3568fcf2b/00022dc1-fe56-44ea-8a59-a9d3568fcf2b.m3u8"
            val item = MediaItem.Builder().setUri(videoUrl).build()
            exoPlayer.setMediaItem(item)

            // With playWhenReady set, playback begins by itself once prepare has loaded enough
            // media.
            exoPlayer.playWhenReady = true
            exoPlayer.addListener(playerListener)
            exoPlayer.prepare()
          }
    } else {
      // UIComponentVideoPlayerView setup
      val testUrl =
          "https://videos.example/adaptive-stream/00022dc1-fe56-44ea-8a59-a9d3568fcf2b/00022dc1-fe56-44ea-8a59-a9d3568fcf2b.m3u8"
      binding.videoPlayerView.prepareMedia(Uri.parse(testUrl))
      binding.videoPlayerView.play()
    }

    // Emits 0, 1, 2 and so on once per second on the main looper, so updatePlayback logs seconds
    // since onCreate rather than the player position.
    Observable.interval(1L, 1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
        .subscribeOn(AndroidSchedulers.from(Looper.getMainLooper()))
        .subscribe(this::updatePlayback, { error -> error.printStackTrace() })
        .also { disposables.add(it) }
  }

  private fun updatePlayback(position: Long) {
    Log.d("VideoTestActivity", "Position: $position sec")
  }

  override fun onDestroy() {
    super.onDestroy()
    // Uses the same visibility check as onCreate to choose which player to release.
    if (binding.playerView1.isVisible) {
      player?.apply {
        val playbackPosition: Long = currentPosition
        val currentWindow: Int = currentMediaItemIndex
        val isVideoPlaying: Boolean = playWhenReady
        // The listener is removed before release so playerListener gets no further callbacks.
        removeListener(playerListener)
        release()
      }
      player = null
    } else {
      binding.videoPlayerView.release()
    }
  }

  override fun onPause() {
    super.onPause()
    if (binding.playerView1.isVisible) {
      player?.playWhenReady = false
    } else {
      // The ?. skips the pause when the custom view has no player yet.
      binding.videoPlayerView.player?.playWhenReady = false
    }
  }

  override fun onResume() {
    super.onResume()
    if (binding.playerView1.isVisible) {
      player?.playWhenReady = true
    } else {
      // Resumes through play(), matching how onCreate started this view.
      binding.videoPlayerView.play()
    }
  }

  override fun onStart() {
    super.onStart()
  }

  override fun onStop() {
    super.onStop()
  }
}
