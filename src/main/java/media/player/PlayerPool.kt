/*
 * Hands out ExoPlayer handles set up to load the first 15 seconds of a media URL without autoplay.
 * A handle comes from the idle list, which holds one player from construction. If that list is
 * empty, the oldest busy handle is taken. A new player is created, with an analytics event, only
 * when both lists are empty. Each acquired handle is appended to the busy list, so a handle
 * already given out may later be reloaded with another URL.
 */
package media.player

import android.content.Context
import android.net.Uri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.tracking.AnalyticsLogger
import java.util.LinkedList
import java.util.concurrent.TimeUnit

@UnstableApi
class PlayerPool<T>(
    private val context: Context
) : PlayerProvider {

    /**
     * Players ready to hand out, taken from the head.
     */
    private val idlePlayers: LinkedList<PlayerHandle> = LinkedList()
    /**
     * Handles already given out. When no idle player is left, the next acquire takes the head,
     * which is the oldest.
     */
    private val busyPlayers: LinkedList<PlayerHandle> = LinkedList()

    /**
     * One HTTP data source factory shared by every media source this pool builds.
     */
    private val httpFactory = DefaultHttpDataSource.Factory()

    init {
        idlePlayers.apply {
            add(createPlayer())
        }
    }

    private fun createPlayer(): PlayerHandle {
        val renderers = DefaultRenderersFactory(context.applicationContext)
        val trackSelector = DefaultTrackSelector(context)

        // Keeps 2 to 5 seconds of media buffered. Playback starts once 1 second is buffered, and
        // resumes after a stall once 1.5 seconds are buffered.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                2_000,   // min buffer
                5_000,   // max buffer
                1_000,   // playback buffer
                1_500    // rebuffer
            )
            .build()

        val player = ExoPlayer.Builder(context, renderers)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .build()

        return PlayerHandle(player)
    }

    override fun acquirePlayer(url: String): PlayerHandleApi {
        // Prefer an idle player, then reuse a busy one, and only then create a new one
        val handle = idlePlayers.poll() ?: busyPlayers.poll() ?: createPlayer().also {
            val analyticsLogger = AnalyticsLogger.instance
            AnalyticsLogger.logEvent(
                "player_error",
                "status",
                "No available player found."
            )
        }




        handle.player.apply {

            // The player loads without starting, so the caller decides when playback begins.
            playWhenReady = false

            val attrs = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build()

            // Passing false means the player does not manage audio focus itself.
            setAudioAttributes(attrs, false)

            // A URL containing m3u8 anywhere, including in its query, counts as HLS.
            val isHls = url.contains("m3u8")
            val mediaSource = if (isHls) {
                // The HLS module is not in the build; the default factory plays the stream when it is.
                DefaultMediaSourceFactory(httpFactory)
                    .createMediaSource(MediaItem.fromUri(url))
            } else {
                ProgressiveMediaSource.Factory(httpFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
            }



            val playDuration = 15_000L
            val clipping = ClippingMediaSource(
                mediaSource,
                0,
                TimeUnit.SECONDS.toMicros((playDuration / 1000))
            )

            // This replaces whatever media the player held before, which matters when a busy
            // handle is reused.
            setMediaSource(clipping)
            prepare()


        }


        // Appended at the tail, so busy handles are reused oldest first.
        busyPlayers.add(handle)

        Log.d("HomeFeedVideo", "Player instance = ${handle.hashCode()}")
        return handle
    }



}
