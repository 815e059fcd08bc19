package com.dorvador.sdk.mediation.imavideo

import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.VideoAdEventsListener
import com.google.ads.interactivemedia.v3.api.AdErrorEvent

/**
 * Holds one IMA video ad session. A failed ad request only reports the error; a failure while the
 * ad plays also ends the session.
 */
class VideoAdAdManager {
    var isReleased = false
        private set

    fun release() {
        isReleased = true
    }

    companion object {
        @JvmStatic
        fun handleLoaderAdError(listener: VideoAdEventsListener, manager: VideoAdAdManager, event: AdErrorEvent) {
            listener.onAdError(AdError(event.error.errorCodeNumber, event.error.message))
        }

        @JvmStatic
        fun handleManagerAdError(listener: VideoAdEventsListener, manager: VideoAdAdManager, event: AdErrorEvent) {
            manager.release()
            listener.onAdError(AdError(event.error.errorCodeNumber, event.error.message))
        }
    }
}
