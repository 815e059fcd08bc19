package com.dorvador.sdk.mediation

/**
 * The app's listener for one ad request: the loaded ad of the format the placement gave, or the
 * failure.
 */
open class MediationAdListener {
    open fun onBannerAdLoaded(ad: MediationBannerAd) {}

    open fun onInterstitialAdLoaded(ad: MediationInterstitialAd) {}

    open fun onRewardedAdLoaded(ad: MediationRewardedAd) {}

    open fun onNativeAdLoaded(ad: MediationNativeAd) {}

    open fun onNativeCustomFormatAdLoaded(ad: MediationNativeCustomFormatAd) {}

    open fun onAppOpenAdLoaded(ad: MediationAppOpenAd) {}

    open fun onFailure(adError: AdError) {}
}

/**
 * Listener for a preload into the cache.
 */
interface AdsCacheEventListener {
    fun onAdCached(placementId: String)

    fun onFailure(adError: AdError)
}
