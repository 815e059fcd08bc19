/*
 * Shows the welcome intro video screen. It reads a SubsRestartPopup from the "data" argument,
 * fills the title texts and loader image from it, and plays its video in the binding's video
 * player. The ExoPlayer is built in onViewCreated, paused and resumed through playWhenReady in
 * onPause and onResume, and released in onDestroyView, which also clears the screen-on flag set at
 * creation. The close button logs a skip event and pops the fragment through
 * PaymentFunnelClickListener kind 0.
 */
package app.prebook

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import app.billing.ContentFragment
import app.databinding.FragmentWelcomeIntroVideoBinding
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.views.widgets.PlayerEventListener

class WelcomeIntroVideoFragment : ContentFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWelcomeIntroVideoBinding

    /**
     * Null when no "data" argument was passed; then the texts are set to null and no video is
     * loaded.
     */
    var restartPopup: SubsRestartPopup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return FragmentWelcomeIntroVideoBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the keep-screen-on flag added in onViewCreated, so the screen can turn off again
        // once the video is gone.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Tears the player down completely and resets mediaUri to null, which lets onViewCreated
        // build a new player if the view is created again.
        with(binding.videoPlayer) {
            player?.stop()
            player?.playWhenReady = false
            player?.release()
            player = null
            playerView?.player = null
            mediaUri = null
            coverView?.visibility = View.VISIBLE
            progressTracker.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so the playback position is kept until onResume sets it back
        // to true.
        binding.videoPlayer.player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.player?.playWhenReady = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if(arguments?.containsKey("data") == true){
            restartPopup = arguments?.getParcelable("data")
        }

        AnalyticsLogger
            .newEvent("payment_funnel")
            .putParam("status", "viewed")
            .putParam("screen", "welcome_elsator_plus_intro_video")
            .putParam("source_screen", "home")
            .putParam("source_section", "top_nav")
            .send()

        var videoUrl = restartPopup?.mediaDetails?.videoUrl
        var videoUri = videoUrl?.let { Uri.parse(it) }

        AppPrefs.saveMandateStartPopupDate(null)

        restartPopup?.mediaDetails?.videoLoaderImageUrl?.let {
            ImageLoader.loadWithDrawable(binding.ivImage, restartPopup?.mediaDetails?.videoLoaderImageUrl)
        }
        binding.tvTitle.text = restartPopup?.title

        binding.tvPlanTitle.text = restartPopup?.planTitle

        binding.tvSubtitle.text = restartPopup?.subTitle

        val uri = videoUri
        // A missing duration falls back to 0; for example, a videoDurationS of 30 becomes 30L.
        val durationS = restartPopup?.mediaDetails?.videoDurationS?.toLong() ?: 0L

        with(binding.videoPlayer) {
            // The player is only set up once per loaded video
            if (mediaUri == null && uri != null) {
                videoDuration = durationS
                // A player already attached to playerView is reused and only gets the new media
                // item and another listener.
                if (playerView?.player == null) {
                    val exoPlayer = ExoPlayer.Builder(context).build()
                    playerView?.player = exoPlayer
                    playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                        .setMaxVideoSizeSd().build()
                    exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
                    exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
                    // Playback starts by itself as soon as prepare has buffered enough.
                    exoPlayer.playWhenReady = true
                    player = exoPlayer
                } else {
                    Log.d("VideoPlayerView", "exoplayer already init")
                }
                // Setting mediaUri makes the guard above false on later passes, so the same view
                // does not prepare the media twice.
                mediaUri = uri
                val mediaItem = MediaItem.Builder().setUri(uri)
                player?.setMediaItem(mediaItem.build())
                player?.prepare()
                player?.addListener(PlayerEventListener(this))
            }
            // Registered on every view creation, even when no video was loaded.
            setVideoListener(VideoPlayerListener(this@WelcomeIntroVideoFragment, binding))
        }


        binding.ivClose.setOnClickListener(PaymentFunnelClickListener(this, 0))

    }

    /** The intro video ended or could not play: the screen closes. */
    fun onIntroVideoFinished() {
        popBackStackSafely()
    }
}
