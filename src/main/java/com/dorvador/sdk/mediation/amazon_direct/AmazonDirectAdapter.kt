/*
 * Plugs the Amazon ad SDK into the mediation layer's Adapter interface. Initialization registers
 * the configured app key and reports success at once. Each banner, interstitial or rewarded
 * request builds a new format-specific ad object around its configuration and load callback and
 * starts its load, while native and unified requests fail straight away. The price lookup maps an
 * Amazon response's price point to an eCPM by matching it against the configured price point
 * patterns.
 */
package com.dorvador.sdk.mediation.amazon_direct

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
import com.dorvador.sdk.mediation.MediationRewardedAd
import com.dorvador.sdk.mediation.MediationUnifiedAd
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.SDKUtilities

class AmazonDirectAdapter : Adapter {

    override fun initializeSdk(
        context: Context, configuration: MediationConfiguration, callback: InitializationCompleteCallback
    ) {
        val appKey = configuration.id
        // The application context is passed so the registration keeps no reference to an Activity
        // that may have been supplied.
        AdRegistration.d(context.applicationContext, appKey)
        AdRegistration.c()
        AdRegistration.b()
        AdRegistration.f = false
        // Success is signalled synchronously and unconditionally; if any call above throws, the
        // callback is never invoked.
        callback.onInitializationSucceeded()
    }

    override fun loadBannerAd(
        configuration: MediationAdConfiguration, callback: MediationAdLoadCallback<MediationBannerAd, MediationCallback>
    ) {
        AmazonDirectBannerAd(configuration, callback).loadAd()
    }

    override fun loadInterstitialAd(
        configuration: MediationAdConfiguration, callback: MediationAdLoadCallback<MediationInterstitialAd, MediationCallback>
    ) {
        AmazonDirectInterstitialAd(configuration, callback).loadAd()
    }

    override fun loadNativeAd(
        configuration: MediationAdConfiguration, callback: MediationAdLoadCallback<MediationNativeAd, MediationCallback>
    ) {
        // Both unsupported formats fail immediately with error code 5 and make no request.
        callback.onFailure(AdError(5, "Amazon Direct sdk doesn't supports native ad"))
    }

    override fun loadUnifiedAd(
        configuration: MediationAdConfiguration, callback: MediationAdLoadCallback<MediationUnifiedAd, MediationCallback>
    ) {
        callback.onFailure(AdError(5, "Amazon Direct sdk doesn't supports unified ad"))
    }

    override fun loadRewardedAd(
        configuration: MediationAdConfiguration, callback: MediationAdLoadCallback<MediationRewardedAd, MediationCallback>
    ) {
        AmazonDirectRewardedAd(configuration, callback).loadAd()
    }

    internal fun MediationAdConfiguration.getECPMFromPricePoints(response: DTBAdResponse): Double {
        // Entries are tried in list order, and the first whose pattern matches anywhere in the
        // response's price point string wins. For example, pattern "p1" matches both "p1" and
        // "p10", so a "p10" entry listed after it is never reached. A null list or no match gives
        // 0.0.
        val price: Double = pricePoints?.let { pricePoints ->
            val pricePoint = pricePoints.find { Regex(it.pricePoints).containsMatchIn(SDKUtilities.getPricePoint(response)) } ?: return 0.0
            return pricePoint.eCpm
        } ?: 0.0

        return price
    }
}
