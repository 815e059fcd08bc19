/*
 * Loads a GAM interstitial and offers it to the mediation as an app open ad. loadAd starts the
 * request with this object as the load listener, and onAdLoaded or onAdFailedToLoad then answers
 * the load callback. After a success, the ad's full-screen events go to the callback that
 * onSuccess returned, and showAd presents the stored ad over an Activity.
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
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

/**
 * An app open slot filled from a GAM interstitial ad unit, shown as the app open ad.
 */
internal class GAMUnifiedAoiAd(
    private val configuration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationAppOpenAd, MediationCallback>,
) : AdManagerInterstitialAdLoadCallback(), MediationAppOpenAd {
    override val adType: AdType get() = AdType.APP_OPEN
    override val sdk: SDK get() = SDK.GAM
    override val eCPM: Double? get() = configuration.eCPM
    override val ttl: Long get() = configuration.ttl
    override var mediationCallback: MediationInterstitialCallback? = null

    private var interstitialAd: AdManagerInterstitialAd? = null

    fun loadAd() {
        AdManagerInterstitialAd.load(configuration.context, configuration.adUnitId, configuration.getAdRequest(configuration.adTargeting), this)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback.onFailure(AdError(error.code, error.message))
    }

    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        interstitialAd = ad
        // Success is reported before the events are wired. If onSuccess returns another kind of
        // MediationCallback, the as? cast leaves the field null and no full-screen event reaches
        // anyone.
        mediationCallback = callback.onSuccess(this) as? MediationInterstitialCallback
        // The lambda reads the field on each event, so a later change to mediationCallback takes
        // effect.
        ad.fullScreenContentCallback = fullScreenEvents { mediationCallback }
    }

    override fun showAd(context: Context) {
        val ad = interstitialAd
        if (ad != null && context is Activity) {
            ad.show(context)
        } else {
            // This branch is also reached when no ad has loaded yet or destroy has cleared it.
            AdLoadErrorReporter.reportFailure(101, "Activity context is required", callback)
        }
    }

    override fun destroy() {
        interstitialAd = null
    }
}
