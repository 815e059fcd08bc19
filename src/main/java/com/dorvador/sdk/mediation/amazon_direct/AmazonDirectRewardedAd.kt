/*
 * Requests an Amazon bid for the configured interstitial slot, prices the bid from the configured
 * price points, and creates a DTBAdInterstitial with this object as its listener. Load success is
 * reported only from onAdLoaded. The MediationRewardedCallback that onSuccess returns is kept and
 * receives each later Amazon event, and events that arrive while it is null are dropped. A failed
 * bid and a failed render both report code 306. Showing with no interstitial, or from a context
 * that is not an Activity, reports 202 through the same load callback.
 */
package com.dorvador.sdk.mediation.amazon_direct

import android.app.Activity
import android.content.Context
import android.view.View
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.SDKUtilities
import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationRewardedAd
import com.dorvador.sdk.mediation.MediationRewardedCallback
import com.dorvador.sdk.mediation.Reward
import com.dorvador.sdk.mediation.SDK
import com.dorvador.sdk.mediation.admob.AdLoadErrorReporter
import com.dorvador.sdk.mediation.amazon.getECPMFromPricePoints

/**
 * A rewarded video from an Amazon interstitial slot: the reward is earned when the video
 * completes. Load success comes once the markup has loaded, as for the interstitial.
 */
class AmazonDirectRewardedAd(
    private val configuration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationRewardedAd, MediationCallback>,
) : MediationRewardedAd, DTBAdInterstitialListener {
    /**
     * Set from the bid response before the interstitial is created, so eCPM is null until a bid
     * arrives. For example, a bid whose price point matches no configured one gives 0.0.
     */
    private var adBidPrice: Double? = null
    private var interstitialAd: DTBAdInterstitial? = null
    override var mediationCallback: MediationRewardedCallback? = null

    override val sdk: SDK get() = SDK.AMAZON_DIRECT
    override val adType: AdType get() = AdType.REWARDED
    override val eCPM: Double? get() = adBidPrice
    override val ttl: Long get() = configuration.ttl

    fun loadAd() {
        val request = DTBAdRequest()
        request.h(DTBAdSize.DTBInterstitialAdSize(configuration.adUnitId))
        request.f(object : DTBAdCallback {
            override fun onFailure(error: AdError) {
                callback.onFailure(com.dorvador.sdk.mediation.AdError(306, error.b))
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                adBidPrice = configuration.getECPMFromPricePoints(dtbAdResponse)
                val ad = DTBAdInterstitial(configuration.context, this@AmazonDirectRewardedAd)
                interstitialAd = ad
                ad.b.d(SDKUtilities.a(dtbAdResponse))
            }
        })
    }

    override fun onAdLoaded(view: View?) {
        // If onSuccess returns something that is not a MediationRewardedCallback,
        // mediationCallback stays null and the ad then reports no video or reward events.
        mediationCallback = callback.onSuccess(this) as? MediationRewardedCallback
    }

    override fun onAdFailed(view: View?) {
        AdLoadErrorReporter.reportFailure(306, "Ad Failed to render", callback)
    }

    override fun onAdOpen(view: View?) {
        mediationCallback?.onVideoStart()
    }

    override fun onAdClosed(view: View?) {
        mediationCallback?.onVideoClosed()
    }

    override fun onAdClicked(view: View?) {
        mediationCallback?.onAdClicked()
    }

    override fun onVideoCompleted(view: View?) {
        mediationCallback?.onVideoComplete()
        // The reward is a fixed amount of 1. It is granted after onVideoComplete, on each
        // completion the Amazon listener reports.
        mediationCallback?.onUserEarnedReward(Reward(1))
    }

    override fun onAdError(view: View?) {}

    override fun onAdLeftApplication(view: View?) {}

    override fun showAd(context: Context) {
        val ad = interstitialAd
        if (ad != null && context is Activity) {
            ad.a()
        } else {
            AdLoadErrorReporter.reportFailure(202, "Failed to show ad", callback)
        }
    }

    override fun destroy() {
        // Only drops the reference, so a later showAd reports failure 202. Nothing is called on
        // the Amazon interstitial itself.
        interstitialAd = null
    }
}
