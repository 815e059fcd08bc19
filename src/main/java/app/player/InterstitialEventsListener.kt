/*
 * Reacts to display events of the mediation SDK's interstitial held in VideoPlayerFragment. An
 * impression consumes the head of adQueue, hides headerTitle and resets adStatus to an empty
 * string. Closing the ad drops the dorvadorInterstitial reference and, if queued entries remain,
 * asks the fragment to show the next one. Both events log an advertisement analytics event from
 * the same fragment fields. The queue therefore advances once per impression, not per close.
 */
package app.player

import android.util.Log
import android.view.View
import app.util.AppUtils
import app.util.ParcelHelpers
import com.dorvador.sdk.mediation.InterstitialAdEventsListener

class InterstitialEventsListener(private val fragment: VideoPlayerFragment) : InterstitialAdEventsListener() {
    override fun onAdClicked() {
    }

    override fun onAdClosed() {
        // Cleared first, so the fragment holds no reference to the closed ad when
        // showNextInterstitial is called below.
        fragment.dorvadorInterstitial = null
        val event = ParcelHelpers.buildEvent("advertisement", "status", "ad_dismissed", "type", "interstitial")
        event.putParam("platform", fragment.adPlatform)
        event.putParam("series_id", fragment.series?.id)
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.putParam("screen", "video")
        event.putParam("index", AppUtils.retryCount)
        event.putParam("google_ad_position", null)
        event.putParam("auto_play_type", fragment.autoPlayType)
        event.putParam("show_slug", fragment.show?.slug)
        event.log()
        if (!fragment.adQueue.isEmpty()) {
            fragment.showNextInterstitial()
        }
    }

    override fun onAdImpression() {
        Log.d("dorvador", "onAdImpression")
        // The guard keeps an impression that arrives with an empty queue from throwing in
        // removeAt(0).
        if (!fragment.adQueue.isEmpty()) {
            fragment.adQueue.removeAt(0)
        }
        fragment.binding.headerTitle.visibility = View.GONE
        fragment.adStatus = ""
        val event = ParcelHelpers.buildEvent("advertisement", "status", "ad_impression", "type", "interstitial")
        event.putParam("platform", fragment.adPlatform)
        event.putParam("series_id", fragment.series?.id)
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.putParam("screen", "video")
        event.putParam("index", AppUtils.retryCount)
        event.putParam("google_ad_position", null)
        event.putParam("auto_play_type", fragment.autoPlayType)
        event.putParam("show_slug", fragment.show?.slug)
        event.log()
    }

    override fun onAdOpened() {
    }
}
