/*
 * Wraps the app's per-format event listeners in the callback types that adapters report to, so
 * each click and impression is also handed to an analytics function. ImpressionCallback and
 * ClickCallback are those functions: they log AD_IMPRESSION or AD_CLICKED through
 * DorvaDorMediationManager.logAdEvent with the ad unit's MediationAdConfiguration. Open, close,
 * video and reward events go only to the app's listener and are not logged.
 */
package com.dorvador.sdk.mediation

/**
 * Takes an adapter's ad events, logs them through the two analytics callbacks and hands them on to
 * the app's listener. The analytics callback runs first.
 */
internal class AdListenerReceiver(
    private val adsEventsListener: AdEventsListener,
    private val clickCallback: () -> Unit,
    private val impressionCallback: () -> Unit,
) : MediationCallback {
    override fun onAdClicked() {
        clickCallback()
        adsEventsListener.onAdClicked()
    }

    override fun onAdImpression() {
        impressionCallback()
        adsEventsListener.onAdImpression()
    }
}

internal class InterstitialAdListenerReceiver(
    private val listener: InterstitialAdEventsListener,
    private val clickCallback: () -> Unit,
    private val impressionCallback: () -> Unit,
) : MediationInterstitialCallback {
    override fun onAdClicked() {
        clickCallback()
        listener.onAdClicked()
    }

    override fun onAdImpression() {
        impressionCallback()
        listener.onAdImpression()
    }

    /**
     * Opened and closed are not logged; they reach the app's listener only.
     */
    override fun onAdOpened() = listener.onAdOpened()

    override fun onAdClosed() = listener.onAdClosed()
}

/**
 * Has no behaviour of its own: Kotlin delegation forwards every callback to an
 * InterstitialAdListenerReceiver built from the same arguments, so app open ads are logged and
 * reported exactly as interstitials are.
 */
internal class AppOpenAdListenerReceiver(
    listener: InterstitialAdEventsListener,
    clickCallback: () -> Unit,
    impressionCallback: () -> Unit,
) : MediationInterstitialCallback by InterstitialAdListenerReceiver(listener, clickCallback, impressionCallback)

internal class RewardedAdListenerReceiver(
    private val listener: RewardedAdEventsListener,
    private val clickCallback: () -> Unit,
    private val impressionCallback: () -> Unit,
) : MediationRewardedCallback {
    override fun onAdClicked() {
        clickCallback()
        listener.onAdClicked()
    }

    override fun onAdImpression() {
        impressionCallback()
        listener.onAdImpression()
    }

    /**
     * Video and reward events skip analytics, and the Reward goes to the listener as the adapter
     * passed it.
     */
    override fun onVideoStart() = listener.onVideoStart()

    override fun onVideoClosed() = listener.onVideoClosed()

    override fun onVideoComplete() = listener.onVideoComplete()

    override fun onUserEarnedReward(reward: Reward) = listener.onUserEarnedReward(reward)
}

/**
 * Logs AD_IMPRESSION for an ad that came straight from a load.
 */
internal class ImpressionCallback(
    private val manager: DorvaDorMediationManager,
    private val configuration: MediationAdConfiguration,
    private val adType: AdType,
) : () -> Unit {
    /**
     * Each call logs one event, so an adapter that reports an impression twice produces two
     * AD_IMPRESSION events.
     */
    override fun invoke() {
        manager.logAdEvent(configuration, EventType.AD_IMPRESSION, adType)
    }
}

/**
 * Logs AD_CLICKED for an ad that came straight from a load.
 */
internal class ClickCallback(
    private val manager: DorvaDorMediationManager,
    private val adRequest: AdRequestConfiguration,
    private val configuration: MediationAdConfiguration,
    private val adType: AdType,
) : () -> Unit {
    /**
     * Logs one AD_CLICKED per call; adRequest is held but not read here.
     */
    override fun invoke() {
        manager.logAdEvent(configuration, EventType.AD_CLICKED, adType)
    }
}
