/*
 * Follows a full-screen Google Mobile Ads interstitial shown over the video player and keeps the
 * fragment's queue of pending interstitials moving. Showing pops the head of pendingInterstitials
 * and hides the header title. Dismissal clears the fragment's interstitialAd and, if entries
 * remain, asks the fragment to show the next one. A failure to show clears the ad but leaves the
 * queue as it is. Every path logs an advertisement event with the fragment's context.
 */
package app.player

import android.view.View
import app.util.ParcelHelpers
import app.util.AppUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAdCallback(
    private val fragment: VideoPlayerFragment
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        // takeIf guards removeAt(0), which throws on an empty list. With entries [a, b], the list
        // becomes [b].
        fragment.pendingInterstitials
            .takeIf { it.isNotEmpty() }
            ?.removeAt(0)

        fragment.binding.headerTitle.visibility = View.GONE
        fragment.interstitialTag = ""

        ParcelHelpers
            .createEvent(
                "advertisement",
                "status", "ad_shown",
                "type", "interstitial"
            )
            .apply {
                putParam("platform", fragment.platform)
                putParam("ad_unit_id", fragment.interstitialAd?.adUnitId)
                putParam("series_id", fragment.series?.id)
                putParam("source_screen", fragment.sourceScreen)
                putParam("source_section", fragment.sourceSection)
                putParam("screen", "video")
                putParam("index", AppUtils.retryCount)
                // This callback always sends google_ad_position as null.
                putParam("google_ad_position", null)
                putParam("auto_play_type", fragment.autoPlayType)
                putParam("show_slug", fragment.show?.slug)
            }
            .log()
    }

    override fun onAdDismissedFullScreenContent() {
        // Read before the ad reference is cleared
        val adUnitId = fragment.interstitialAd?.adUnitId
        fragment.interstitialAd = null

        ParcelHelpers
            .createEvent(
                "advertisement",
                "status", "ad_dismissed",
                "type", "interstitial"
            )
            .apply {
                putParam("platform", fragment.platform)
                putParam("ad_unit_id", adUnitId)
                putParam("series_id", fragment.series?.id)
                putParam("source_screen", fragment.sourceScreen)
                putParam("source_section", fragment.sourceSection)
                putParam("screen", "video")
                putParam("index", AppUtils.retryCount)
                putParam("google_ad_position", null)
                putParam("auto_play_type", fragment.autoPlayType)
                putParam("show_slug", fragment.show?.slug)
            }
            .log()

        // Only dismissal advances the queue. The head entry is removed later, and only when an ad
        // actually reaches onAdShowedFullScreenContent.
        if (fragment.pendingInterstitials.isNotEmpty()) {
            fragment.showNextInterstitial()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Read before the ad reference is cleared
        val adUnitId = fragment.interstitialAd?.adUnitId
        fragment.interstitialAd = null

        ParcelHelpers
            .createEvent(
                "advertisement",
                "status", "failed_to_show_ad",
                "type", "interstitial"
            )
            .apply {
                putParam("platform", fragment.platform)
                putParam("ad_unit_id", adUnitId)
                putParam("series_id", fragment.series?.id)
                putParam("source_screen", fragment.sourceScreen)
                putParam("source_section", fragment.sourceSection)
                putParam("screen", "video")
                // Unlike the other two events, this one carries the Google AdError message and
                // code. The queue is not advanced here, so remaining entries wait for a later
                // trigger.
                putParam("error_message", adError.message)
                putParam("status_code", adError.code)
                putParam("index", AppUtils.retryCount)
                putParam("google_ad_position", null)
                putParam("auto_play_type", fragment.autoPlayType)
                putParam("show_slug", fragment.show?.slug)
            }
            .log()
    }
}
