/*
 * Receives load results from the mediation SDK for the video screen's interstitial and stores them
 * in VideoPlayerFragment. A loaded ad goes into dorvadorInterstitial with adStatus "loaded"; a
 * failure clears it and sets "failed". Each outcome logs an advertisement analytics event with
 * retryCount as the index, and a failure also records the SDK's error message and code. After a
 * load, header visibility is recomputed from adQueue, mirroring the Google Mobile Ads load
 * callback.
 */
package app.player

import android.util.Log
import android.view.View
import app.util.AppUtils
import app.util.ParcelHelpers
import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.MediationAdListener
import com.dorvador.sdk.mediation.MediationInterstitialAd

class InterstitialLoadListener(private val fragment: VideoPlayerFragment) : MediationAdListener() {
    override fun onInterstitialAdLoaded(ad: MediationInterstitialAd) {
        super.onInterstitialAdLoaded(ad)
        Log.d("dorvador", "onInterstitialAdLoaded")
        fragment.dorvadorInterstitial = ad
        fragment.adStatus = "loaded"
        val event = ParcelHelpers.buildEvent("advertisement", "status", "ad_loaded", "type", "interstitial")
        event.putParam("platform", fragment.adPlatform)
        event.putParam("series_id", fragment.series?.id)
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.putParam("index", AppUtils.retryCount)
        event.putParam("google_ad_position", null)
        event.putParam("screen", "video")
        event.putParam("auto_play_type", fragment.autoPlayType)
        event.putParam("show_slug", fragment.show?.slug)
        event.log()
        // The isEmpty check must run before adQueue[0], or an empty queue would throw. The header
        // shows only when the queue is non-empty, this SDK's ad is held, and the head minus one
        // equals retryCount (head 3, retryCount 2 → visible).
        if (fragment.adQueue.isEmpty() || fragment.dorvadorInterstitial == null || fragment.adQueue[0] - 1 != AppUtils.retryCount) {
            fragment.binding.headerTitle.visibility = View.GONE
        } else {
            fragment.binding.headerTitle.visibility = View.VISIBLE
        }
    }

    override fun onFailure(adError: AdError) {
        // A null error message is logged as an empty string, while the event below still records
        // the raw, possibly null, value.
        Log.d("dorvador", adError.getErrorMessage() ?: "")
        fragment.dorvadorInterstitial = null
        fragment.adStatus = "failed"
        val event = ParcelHelpers.buildEvent("advertisement", "status", "failed_to_load_ad", "type", "interstitial")
        event.putParam("platform", fragment.adPlatform)
        event.putParam("error_message", adError.getErrorMessage())
        event.putParam("status_code", adError.getErrorCode())
        event.putParam("series_id", fragment.series?.id)
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.putParam("index", AppUtils.retryCount)
        event.putParam("google_ad_position", null)
        event.putParam("screen", "video")
        event.putParam("auto_play_type", fragment.autoPlayType)
        event.putParam("show_slug", fragment.show?.slug)
        event.log()
    }
}
