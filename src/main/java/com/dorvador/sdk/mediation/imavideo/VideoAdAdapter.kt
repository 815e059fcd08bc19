package com.dorvador.sdk.mediation.imavideo

import android.media.MediaPlayer
import com.dorvador.sdk.mediation.VideoAdEventsListener

/**
 * Plays a video ad and then the content on one player; each end is told to the listener.
 */
class VideoAdAdapter(private val listener: VideoAdEventsListener) {
    var isAdPlaying = true
        private set

    companion object {
        @JvmStatic
        fun handleAdCompletion(adapter: VideoAdAdapter, player: MediaPlayer) {
            adapter.isAdPlaying = false
            adapter.listener.onAdCompleted()
        }

        @JvmStatic
        fun handleContentCompletion(adapter: VideoAdAdapter, player: MediaPlayer) {
            adapter.listener.onContentCompleted()
        }
    }
}
