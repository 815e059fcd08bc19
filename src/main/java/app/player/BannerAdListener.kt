/*
 * Handles banner load results from the mediation SDK for the video player. A loaded banner is
 * logged and placed in the fragment's ad container. A failure is logged with the SDK's error
 * message and code. Both events carry the series, show and screen context read from
 * VideoPlayerFragment.
 */
package app.player

import android.view.View
import app.util.ParcelHelpers
import app.util.AppUtils
import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.MediationAdListener
import com.dorvador.sdk.mediation.MediationBannerAd

class BannerAdListener(
    private val fragment: VideoPlayerFragment
) : MediationAdListener() {

    override fun onBannerAdLoaded(ad: MediationBannerAd) {
        super.onBannerAdLoaded(ad)
        // A load can finish after the fragment is detached, and returning here skips both the
        // event and any view access.
        if (!fragment.isAdded) return

        ParcelHelpers.createEvent(
            "advertisement",
            "status", "ad_loaded",
            "type", "banner"
        ).apply {
            putParam("platform", fragment.platform)
            putParam("series_id", fragment.series?.id)
            putParam("source_screen", fragment.sourceScreen)
            putParam("source_section", fragment.sourceSection)
            putParam("index", AppUtils.retryCount)
            putParam("screen", "video")
            putParam("auto_play_type", fragment.autoPlayType)
            putParam("show_slug", fragment.show?.slug)
        }.log()

        // The container is changed only while the activity exists and is not finishing.
        // removeAllViews runs first, so repeated loads leave at most one banner in it.
        if (fragment.activity != null && fragment.activity!!.isFinishing.not()) {
            fragment.binding.nativeAdView.visibility = View.VISIBLE
            fragment.binding.nativeAdView.run {
                removeAllViews()
                addView(ad.view)
            }
        }
    }

    override fun onFailure(adError: AdError) {
        // orEmpty turns a missing SDK message into an empty string before it reaches the debug
        // log.
        android.util.Log.d("dorvador", adError.errorMessage.orEmpty())

        ParcelHelpers.createEvent(
            "advertisement",
            "status", "failed_to_load_ad",
            "type", "banner"
        ).apply {
            putParam("platform", fragment.platform)
            putParam("error_message", adError.errorMessage)
            putParam("status_code", adError.errorCode)
            putParam("series_id", fragment.series?.id)
            putParam("source_screen", fragment.sourceScreen)
            putParam("source_section", fragment.sourceSection)
            putParam("index", AppUtils.retryCount)
            putParam("screen", "video")
            putParam("auto_play_type", fragment.autoPlayType)
            putParam("show_slug", fragment.show?.slug)
        }.log()
    }
}
