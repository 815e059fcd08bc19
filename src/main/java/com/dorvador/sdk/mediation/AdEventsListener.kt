package com.dorvador.sdk.mediation

/**
 * The app's listeners for what happens to a shown ad, per format.
 */
abstract class AdEventsListener {
    abstract fun onAdImpression()

    abstract fun onAdClicked()
}

abstract class InterstitialAdEventsListener {
    abstract fun onAdClicked()

    abstract fun onAdClosed()

    abstract fun onAdImpression()

    abstract fun onAdOpened()
}

abstract class RewardedAdEventsListener {
    abstract fun onAdClicked()

    abstract fun onAdImpression()

    abstract fun onVideoStart()

    abstract fun onVideoClosed()

    abstract fun onVideoComplete()

    abstract fun onUserEarnedReward(reward: Reward)
}

/**
 * The event listeners the app registered for one request (DorvaDorMediationManager.listenersMap).
 */
class AdEventListeners(
    val adsEventsListener: AdEventsListener? = null,
    val interstitialAdEventsListener: InterstitialAdEventsListener? = null,
    val rewardedAdEventsListener: RewardedAdEventsListener? = null,
    val appOpenAdEventsListener: InterstitialAdEventsListener? = null,
)
