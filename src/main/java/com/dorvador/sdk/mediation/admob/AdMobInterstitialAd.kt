/*
 * Loads one AdMob interstitial and adapts it to MediationInterstitialAd, acting as its own
 * InterstitialAdLoadCallback. loadAd starts the request. onAdLoaded stores the ad, takes the
 * mediation callback from the load callback's onSuccess, and installs a full-screen content
 * callback that forwards click, dismiss, impression and show events to it. showAd must come after
 * onAdLoaded, because interstitialAd is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.dorvador.sdk.mediation.admob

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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdMobInterstitialAd(
    private val mediationAdConfiguration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationCallback>
) : InterstitialAdLoadCallback(), MediationInterstitialAd {

    private lateinit var interstitialAd: InterstitialAd

    override var mediationCallback: MediationInterstitialCallback? = null

    override val sdk: SDK = SDK.ADMOB

    override val adType: AdType = AdType.INTERSTITIAL

    override val eCPM: Double? = mediationAdConfiguration.eCPM

    override val ttl: Long = mediationAdConfiguration.ttl


    fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            mediationAdConfiguration.context,
            mediationAdConfiguration.adUnitId,
            adRequest,
            this
        )
    }

    /**
     * A failed load leaves interstitialAd uninitialized, so showAd must not be called after this
     * path.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        callback.onFailure(AdError(error.code, error.message))
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        interstitialAd = ad
        // The safe cast leaves mediationCallback null when onSuccess returns a callback that is
        // not a MediationInterstitialCallback, and then every full-screen event below is dropped.
        mediationCallback = callback.onSuccess(this) as? MediationInterstitialCallback
        // Each override reads mediationCallback only when its event fires, so it sees the value
        // set on the line above.
        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdClicked() {
                super.onAdClicked()
                mediationCallback?.onAdClicked()
            }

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

    override fun showAd(context: Context) {
        // Showing needs an Activity; any other Context is reported as a failure with code 101 and
        // nothing is shown.
        if (context is Activity) {
            interstitialAd.show(context)
        } else {
            AdLoadErrorReporter.reportFailure(
                101,
                "Activity context is required",
                callback
            )
        }
    }

    override fun destroy() {

    }
}
