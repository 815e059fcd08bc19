/*
 * Loads a GAM app open ad and hands it to the mediation. loadAd makes the request with this object
 * as listener, and GAM then calls onAdLoaded or onAdFailedToLoad, each of which reports to the
 * load callback. On success the ad is stored for showAd, and its full-screen events are routed
 * through fullScreenEvents, which GAMUnifiedAoiAd also uses. destroy only drops the stored ad;
 * after that, showAd reports a failure instead of showing.
 */
package com.dorvador.sdk.mediation.gam

import android.app.Activity
import android.content.Context
import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationAppOpenAd
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationInterstitialCallback
import com.dorvador.sdk.mediation.SDK
import com.dorvador.sdk.mediation.admob.AdLoadErrorReporter
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * A wrapped GAM app open ad. Its full-screen events go to the callback the load's onSuccess gave.
 */
internal class GamAppOpenAd(
    private val configuration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationAppOpenAd, MediationCallback>,
) : AppOpenAd.AppOpenAdLoadCallback(), MediationAppOpenAd {
    override val adType: AdType get() = AdType.APP_OPEN
    override val sdk: SDK get() = SDK.GAM
    override val eCPM: Double? get() = configuration.eCPM
    override val ttl: Long get() = configuration.ttl
    override var mediationCallback: MediationInterstitialCallback? = null

    private var appOpenAd: AppOpenAd? = null

    fun loadAd() {
        AppOpenAd.load(configuration.context, configuration.adUnitId, configuration.getAdRequest(configuration.adTargeting), this)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The GAM load error's code and message pass through unchanged.
        callback.onFailure(AdError(error.code, error.message))
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        appOpenAd = ad
        // The as? cast gives null when onSuccess returns another kind of MediationCallback; then
        // every full-screen event is ignored.
        mediationCallback = callback.onSuccess(this) as? MediationInterstitialCallback
        ad.fullScreenContentCallback = fullScreenEvents { mediationCallback }
    }

    override fun showAd(context: Context) {
        val ad = appOpenAd
        // Both conditions are needed: show takes an Activity, and there is nothing to show before
        // onAdLoaded or after destroy.
        if (ad != null && context is Activity) {
            ad.show(context)
        } else {
            AdLoadErrorReporter.reportFailure(101, "Activity context is required", callback)
        }
    }

    override fun destroy() {
        appOpenAd = null
    }
}

/**
 * GAM's full-screen events as the mediation's: shown, impression, click and dismissed become
 * opened, impression, clicked and closed.
 */
internal fun fullScreenEvents(callback: () -> MediationInterstitialCallback?) = object : FullScreenContentCallback() {
    // Each handler calls the provider when the event fires, so it uses the callback current at
    // that moment; a null result makes the event do nothing.
    override fun onAdClicked() {
        callback()?.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        callback()?.onAdClosed()
    }

    override fun onAdImpression() {
        callback()?.onAdImpression()
    }

    override fun onAdShowedFullScreenContent() {
        callback()?.onAdOpened()
    }
}
