/*
 * Receives the result of a Google Mobile Ads interstitial load and writes it back into the shared
 * VideoPlayerFragment state. On success it stores the ad in admobInterstitial and sets adStatus to
 * "loaded"; on failure it clears the ad and sets "failed". Both paths log an advertisement
 * analytics event built from the same fragment fields, with AppUtils.retryCount sent as the index.
 * After a successful load it also recomputes headerTitle visibility from the head of adQueue.
 */
package app.player

import android.view.View
import app.util.AppUtils
import app.util.ParcelHelpers
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdMobLoadCallback(private val fragment: VideoPlayerFragment) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        fragment.admobInterstitial = interstitialAd
        fragment.adStatus = "loaded"
        val event = ParcelHelpers.buildEvent("advertisement", "status", "ad_loaded", "type", "interstitial")
        event.putParam("platform", fragment.adPlatform)
        event.putParam("ad_unit_id", fragment.admobInterstitial?.getAdUnitId())
        event.putParam("series_id", fragment.series?.id)
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.putParam("index", AppUtils.retryCount)
        event.putParam("google_ad_position", null)
        event.putParam("screen", "video")
        event.putParam("auto_play_type", fragment.autoPlayType)
        event.putParam("show_slug", fragment.show?.slug)
        event.log()
        // The short-circuit order keeps adQueue[0] from being read on an empty queue. The header
        // shows only when the queue head is exactly one more than retryCount: with retryCount 3, a
        // head of 4 shows it, while a head of 5 or 3 hides it.
        if (fragment.adQueue.isEmpty() || fragment.admobInterstitial == null || fragment.adQueue[0] - 1 != AppUtils.retryCount) {
            fragment.binding.headerTitle.visibility = View.GONE
        } else {
            fragment.binding.headerTitle.visibility = View.VISIBLE
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Nulling here drops any ad kept from an earlier successful load, so a failed retry leaves
        // no AdMob ad held.
        fragment.admobInterstitial = null
        fragment.adStatus = "failed"
        error.getDomain()
        error.getCode()
        error.getMessage()
        val event = ParcelHelpers.buildEvent("advertisement", "status", "failed_to_load_ad", "type", "interstitial")
        event.putParam("platform", fragment.adPlatform)
        event.putParam("error_message", error.getMessage())
        event.putParam("status_code", error.getCode())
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
