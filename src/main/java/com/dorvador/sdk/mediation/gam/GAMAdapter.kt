/*
 * Bridges the mediation layer's Adapter contract to the Google Mobile Ads SDK for Ad Manager
 * inventory. Initialization is passed to MobileAds.initialize, and success is reported once its
 * completion listener fires. Each load call builds a new wrapper for that format around the given
 * configuration and load callback, then starts its load. The adapter therefore keeps no state
 * between requests, and every result reaches the caller only through that callback. Native and
 * native custom-format requests share GAMNativeAdLoader, while the unified and unified app-open
 * paths each use their own loader.
 */
package com.dorvador.sdk.mediation.gam

import android.content.Context
import com.dorvador.sdk.mediation.Adapter
import com.dorvador.sdk.mediation.InitializationCompleteCallback
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationAppOpenAd
import com.dorvador.sdk.mediation.MediationBannerAd
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationConfiguration
import com.dorvador.sdk.mediation.MediationInterstitialAd
import com.dorvador.sdk.mediation.MediationNativeAd
import com.dorvador.sdk.mediation.MediationNativeCustomFormatAd
import com.dorvador.sdk.mediation.MediationRewardedAd
import com.dorvador.sdk.mediation.MediationUnifiedAd
import com.google.android.gms.ads.MobileAds

class GAMAdapter : Adapter {
    override fun initializeSdk(
        context: Context,
        configuration: MediationConfiguration,
        callback: InitializationCompleteCallback,
    ) {
        // The listener's initialization status argument is never inspected, so success is reported
        // whenever initialization finishes, even if individual adapters inside the Google SDK
        // report that they are not ready.
        return MobileAds.initialize(context) {
            callback.onInitializationSucceeded()
        }
    }

    override fun loadAppOpenAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationAppOpenAd, MediationCallback>,
    ) {
        // Runs the Adapter interface's default implementation first and then starts the GAM load.
        // The app-open, native custom-format, unified and unified app-open paths follow this
        // order, while banner, interstitial, native and rewarded go straight to their wrapper.
        super.loadAppOpenAd(configuration, callback)
        return GamAppOpenAd(configuration, callback).loadAd()
    }

    override fun loadBannerAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationCallback>,
    ) {
        return GAMBannerAd(configuration, callback).loadAd()
    }

    override fun loadInterstitialAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationCallback>,
    ) {
        return GAMInterstitialAd(configuration, callback).loadAd()
    }

    override fun loadNativeAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationNativeAd, MediationCallback>,
    ) {
        return GAMNativeAdLoader().loadNativeAd(configuration, callback)
    }

    override fun loadNativeCustomFormatAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationNativeCustomFormatAd, MediationCallback>,
    ) {
        super.loadNativeCustomFormatAd(configuration, callback)
        return GAMNativeAdLoader().loadNativeCustomFormatAd(configuration, callback)
    }

    override fun loadRewardedAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationCallback>,
    ) {
        // Rewarded requests are served by GAMRewardedInterstitialAd, so the object handed to this
        // callback on success is built by that class.
        return GAMRewardedInterstitialAd(configuration, callback).loadAd()
    }

    override fun loadUnifiedAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationUnifiedAd, MediationCallback>,
    ) {
        super.loadUnifiedAd(configuration, callback)
        return GAMUnifiedAdLoader(configuration, callback).loadUnifiedAd()
    }

    override fun loadUnifiedAoiAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationAppOpenAd, MediationCallback>,
    ) {
        super.loadUnifiedAoiAd(configuration, callback)
        return GAMUnifiedAoiAd(configuration, callback).loadAd()
    }
}
