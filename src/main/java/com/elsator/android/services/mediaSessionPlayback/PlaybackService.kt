package com.elsator.android.services.mediaSessionPlayback

import android.content.Context
import android.media.AudioManager
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.callbacks.AudioFocusListener
import app.playback.session.PlaybackNotificationProvider

/**
 * Background playback: one ExoPlayer behind a media session, its notification from
 * PlaybackNotificationProvider, and audio focus handled by AudioFocusListener (kind 1).
 */
@UnstableApi
class PlaybackService : MediaSessionService() {

    lateinit var player: ExoPlayer
    private var mediaSession: MediaSession? = null

    /** Set when a transient focus loss paused playback, so a focus gain resumes it. */
    var resumeOnFocusGain = false

    /** Set while a notification command is handled; PlaybackResetTask clears it. */
    var isHandlingCommand = false

    private val focusListener = AudioFocusListener(this, 1)

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this).build()
        exoPlayer = player
        mediaSession = MediaSession.Builder(this, player).build()
        setMediaNotificationProvider(PlaybackNotificationProvider(this))
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        @Suppress("DEPRECATION")
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(focusListener)
        mediaSession?.release()
        mediaSession = null
        player.release()
        exoPlayer = null
        super.onDestroy()
    }

    companion object {
        /** The running service's player, or null when the service is not running. */
        var exoPlayer: ExoPlayer? = null
    }
}
