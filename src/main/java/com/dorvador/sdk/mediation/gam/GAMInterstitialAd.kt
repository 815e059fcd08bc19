/*
 * Loads one Ad Manager interstitial and wraps it as a MediationInterstitialAd. loadAd passes this
 * object as the load callback, so onAdLoaded or onAdFailedToLoad reports the outcome to the
 * mediation load callback. On success, the loaded ad is kept, and a full-screen content callback
 * is attached. That callback relays clicks, dismissal, impressions and showing to the
 * MediationInterstitialCallback returned by onSuccess. showAd may only follow a successful load
 * and needs an Activity context.
 */
package com.dorvador.sdk.mediation.gam

import android.app.Activity
import android.content.Context
import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationInterstitialAd
import com.dorvador.sdk.mediation.MediationInterstitialCallback
import com.dorvador.sdk.mediation.SDK
import com.dorvador.sdk.mediation.admob.AdLoadErrorReporter
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

/**
 * The GAM interstitial ad wrapper.
 */

internal class GAMInterstitialAd(
    private val mediationAdConfiguration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationCallback>,
) : AdManagerInterstitialAdLoadCallback(), MediationInterstitialAd {

    /**
     * Read once from the configuration at construction and mutable afterwards, unlike ttl, which
     * is read from the configuration on every access.
     */
    override var eCPM: Double? = mediationAdConfiguration.eCPM

    override val adType: AdType get() = AdType.INTERSTITIAL
    override val sdk: SDK get() = SDK.GAM
    override val ttl: Long get() = mediationAdConfiguration.ttl

    /**
     * Assigned only in onAdLoaded, so calling showAd before a successful load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var interstitialAd: AdManagerInterstitialAd

    override var mediationCallback: MediationInterstitialCallback? = null

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        callback.onFailure(AdError(error.code, error.message))
    }

    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        super.onAdLoaded(ad)
        interstitialAd = ad
        // If onSuccess returns null or a callback of another type, the safe cast leaves
        // mediationCallback null, and every later full-screen event is silently dropped.
        mediationCallback = callback.onSuccess(this) as? MediationInterstitialCallback
        // The content callback is attached after onSuccess has set mediationCallback, so events
        // from a show started later reach the mediation callback.
        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
                mediationCallback?.onAdClicked()
            }

            // Dismissal maps to onAdClosed, and showing full-screen content maps to onAdOpened.
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                mediationCallback?.onAdClosed()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                mediationCallback?.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                mediationCallback?.onAdOpened()
            }
        }
    }

    fun loadAd() {
        val adRequest = mediationAdConfiguration.getAdRequest(mediationAdConfiguration.adTargeting)
        AdManagerInterstitialAd.load(
            mediationAdConfiguration.context,
            mediationAdConfiguration.adUnitId,
            adRequest,
            this,
        )
    }

    override fun showAd(context: Context) {
        when (context) {
            is Activity -> interstitialAd.show(context)
            else -> {
                // A non-Activity context cannot show the ad, so a failure with code 101 is
                // reported through the load callback instead of any show callback.
                AdLoadErrorReporter.reportFailure(
                    101,
                    "Activity context is required",
                    callback,
                )
            }
        }
    }

    override fun destroy() {}
}
