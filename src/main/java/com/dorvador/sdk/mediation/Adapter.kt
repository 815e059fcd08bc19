/*
 * Sets the contract each network adapter fulfils: one start call with the network's app id, then
 * one load call per ad unit, answered through a MediationAdLoadCallback with the ad or an error.
 * DorvaDorMediationManager builds adapters by reflection from SDK.adapterClassName, calls
 * initializeSdk once for each configured network and picks the load method from the ad unit's
 * AdType.
 */
package com.dorvador.sdk.mediation

import android.content.Context

/**
 * One ad network behind the mediation. Formats a network has no loader for keep the empty default,
 * so their load is never answered and runs into the mediation's load timeout.
 */
interface Adapter {
    /**
     * The manager counts answers to decide when the app's InitializationListener fires, so each
     * call should end in one callback; a failure also drops the adapter, so its units are skipped
     * in loads.
     */
    fun initializeSdk(
        context: Context,
        configuration: MediationConfiguration,
        callback: InitializationCompleteCallback,
    )

    /**
     * configuration.adSize holds one MediationAdSize only when the unit's adaptive width is above
     * zero; otherwise it is null.
     */
    fun loadBannerAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationCallback>,
    ) {}

    fun loadInterstitialAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationCallback>,
    ) {}

    fun loadNativeAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationNativeAd, MediationCallback>,
    ) {}

    fun loadNativeCustomFormatAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationNativeCustomFormatAd, MediationCallback>,
    ) {}

    fun loadRewardedAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationCallback>,
    ) {}

    fun loadUnifiedAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationUnifiedAd, MediationCallback>,
    ) {}

    fun loadAppOpenAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationAppOpenAd, MediationCallback>,
    ) {}

    fun loadUnifiedAoiAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationAppOpenAd, MediationCallback>,
    ) {}
}
