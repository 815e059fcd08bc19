/*
 * Bridges the mediation Adapter interface to the Google Mobile Ads SDK. Initialization goes
 * through MobileAds.initialize and reports back through the companion callback. Banner,
 * interstitial, native and rewarded requests each build a fresh AdMob-specific object per call and
 * hand it the configuration and load callback, which that object completes later. Native custom
 * format and unified requests fail at once without contacting the SDK.
 */
package com.dorvador.sdk.mediation.admob

import android.content.Context
import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.Adapter
import com.dorvador.sdk.mediation.InitializationCompleteCallback
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationBannerAd
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationConfiguration
import com.dorvador.sdk.mediation.MediationInterstitialAd
import com.dorvador.sdk.mediation.MediationNativeAd
import com.dorvador.sdk.mediation.MediationNativeCustomFormatAd
import com.dorvador.sdk.mediation.MediationRewardedAd
import com.dorvador.sdk.mediation.MediationUnifiedAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

class AdMobAdapter : Adapter {

    override fun initializeSdk(
        context: Context,
        configuration: MediationConfiguration,
        callback: InitializationCompleteCallback
    ) {
        // Success is reported only when the SDK invokes this completion listener, which may be
        // after this method has returned.
        MobileAds.initialize(context) { onMobAdsInitialized(callback, it) }
    }

    override fun loadBannerAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationCallback>
    ) {
        val ad = AdMobBannerAd(configuration, callback)
        ad.loadAd()
    }

    override fun loadInterstitialAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationCallback>
    ) {
        val interstitialAd = AdMobInterstitialAd(configuration, callback)
        interstitialAd.loadAd()
    }

    override fun loadNativeAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationNativeAd, MediationCallback>
    ) {
        // A new loader per request keeps each request's callback separate, since
        // AdMobNativeAdLoader stores the callback in a field.
        val loader = AdMobNativeAdLoader()
        loader.loadNativeAd(configuration, callback)
    }

    override fun loadNativeCustomFormatAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationNativeCustomFormatAd, MediationCallback>
    ) {
        // Fails synchronously with error code 5, the same code used for unified ads below.
        callback.onFailure(AdError(5, "AdMob sdk doesn't supports native custom ad"))
    }

    override fun loadRewardedAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationCallback>
    ) {
        val rewardedInterstitialAd = AdMobRewardedInterstitialAd(configuration, callback)
        rewardedInterstitialAd.loadAd()
    }

    override fun loadUnifiedAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationUnifiedAd, MediationCallback>
    ) {
        callback.onFailure(AdError(5, "AdMob sdk doesn't supports unified ad"))
    }

    companion object {
        /**
         * The status argument is not inspected, so every completed initialization is reported as
         * success, whatever states it holds.
         */
        internal fun onMobAdsInitialized(
            listener: InitializationCompleteCallback,
            initializationStatus: InitializationStatus
        ) {
            listener.onInitializationSucceeded()
        }
    }
}
