/*
 * Loads an Amazon interstitial for the mediation layer and shows it on request. loadAd requests an
 * interstitial for the ad unit. On a bid response it records the eCPM, creates a DTBAdInterstitial
 * with this object as listener and hands it the response markup. Success reaches the load callback
 * later, through onAdLoaded, not from the response handler. The callback returned on success
 * receives clicks and impressions, and showAd needs an Activity and a completed load.
 */
package com.dorvador.sdk.mediation.amazon_direct

import android.app.Activity
import android.content.Context
import android.view.View
import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationInterstitialAd
import com.dorvador.sdk.mediation.MediationInterstitialCallback
import com.dorvador.sdk.mediation.SDK
import com.dorvador.sdk.mediation.admob.AdLoadErrorReporter
import com.dorvador.sdk.mediation.amazon.getECPMFromPricePoints
import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.SDKUtilities

class AmazonDirectInterstitialAd(
    private val configuration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationCallback>
) : MediationInterstitialAd, DTBAdInterstitialListener {

    /**
     * Stays null until a bid response has been priced.
     */
    private var adBidPrice: Double? = null
    override var mediationCallback: MediationInterstitialCallback? = null

    override val sdk: SDK get() = SDK.AMAZON_DIRECT
    override val adType: AdType get() = AdType.INTERSTITIAL
    override val eCPM: Double? get() = adBidPrice
    override val ttl get() = configuration.ttl

    /**
     * Assigned only in the response handler, so calling showAd before a successful response throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var interstitialAd: DTBAdInterstitial

    override fun onAdLoaded(view: View?) {
        // If the returned callback is not a MediationInterstitialCallback, the safe cast yields
        // null and later click and impression events are dropped.
        mediationCallback = callback.onSuccess(this) as? MediationInterstitialCallback
    }

    /**
     * Closing, opening, errors and leaving the app are not forwarded.
     */
    override fun onAdClosed(view: View?) {}
    override fun onAdOpen(view: View?) {}
    override fun onAdError(view: View?) {}
    override fun onAdLeftApplication(view: View?) {}
    override fun onAdClicked(view: View?) {
        mediationCallback?.onAdClicked()
    }

    fun onImpressionFired(view: View?) {
        mediationCallback?.onAdImpression()
    }
    /**
     * Nothing is released here; the interstitial object stays referenced.
     */
    override fun destroy() {}
    override fun onVideoCompleted(adView: View?) {}

    /**
     * Render failures go to the load callback with the same code 306 used for request failures.
     */
    override fun onAdFailed(view: View?) {
        AdLoadErrorReporter.reportFailure(
            306,
            "Ad Failed to render",
            callback
        )
    }

    override fun showAd(context: Context) {
        // Without an Activity the ad is not shown, and code 101 is reported against the load
        // callback.
        if (context is Activity) {
            interstitialAd.a()
        } else {
            AdLoadErrorReporter.reportFailure(
                101,
                "Activity context is required",
                callback
            )
        }
    }

    fun loadAd() {
        // No size is read from the configuration; the interstitial size carries only the ad unit
        // id.
        val interstitialAdSize = DTBAdSize.DTBInterstitialAdSize(configuration.adUnitId)
        val adLoader: DTBAdRequest = DTBAdRequest()
        adLoader.h(interstitialAdSize)

        adLoader.f(object : DTBAdCallback {
            // Request errors are mapped to code 306, with the Amazon error's b field passed as the
            // message.
            override fun onFailure(error: AdError) {
                callback.onFailure(
                    com.dorvador.sdk.mediation.AdError(
                        306, error.b
                    )
                )
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                // The price is set before the markup is loaded, so eCPM is already known when
                // onAdLoaded reports success.
                adBidPrice = configuration.getECPMFromPricePoints(dtbAdResponse)
                // Fill ad object with response. Don't show
                interstitialAd = DTBAdInterstitial(configuration.context, this@AmazonDirectInterstitialAd)
                val adHtml = SDKUtilities.a(dtbAdResponse)
                // An exception from loading the markup is logged and reported to the callback as
                // a load failure.
                try {
                    interstitialAd.b.d(adHtml)
                } catch (e: RuntimeException) {
                    APSAnalytics.b(
                        APSEventSeverity.FATAL,
                        APSEventType.EXCEPTION,
                        "Fail to execute fetchAd method with adHtml argument",
                        e
                    )
                    AdLoadErrorReporter.reportFailure(
                        306,
                        "Ad Failed to load",
                        callback
                    )
                }
            }
        })
    }
}
