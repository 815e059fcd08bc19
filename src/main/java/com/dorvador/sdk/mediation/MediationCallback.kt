package com.dorvador.sdk.mediation

/**
 * What an adapter tells the mediation about a loaded ad.
 */
interface MediationCallback {
    fun onAdClicked()

    fun onAdImpression()
}

interface MediationInterstitialCallback : MediationCallback {
    fun onAdOpened()

    fun onAdClosed()
}

interface MediationRewardedCallback : MediationCallback {
    fun onVideoStart()

    fun onVideoClosed()

    fun onVideoComplete()

    fun onUserEarnedReward(reward: Reward)
}

class Reward(val amount: Int)

/**
 * An adapter's answer to one load: the ad, whose events then go to the returned callback, or the
 * error. Contravariant in the ad, so one callback for any Ad serves every format.
 */
interface MediationAdLoadCallback<in T, out C> {
    fun onSuccess(ad: T): C?

    fun onFailure(adError: AdError?)
}

interface InitializationCompleteCallback {
    fun onInitializationSucceeded()

    fun onInitializationFailed(error: String)
}

/**
 * The app's listener for the end of the SDK start; adapterStatus holds one AdapterStatus a network.
 */
interface InitializationListener {
    fun onInitializationComplete(adapterStatus: MutableList<*>)
}

class AdapterStatus(val sdk: SDK, val isReady: Boolean, val description: String)

fun interface RemoteConfigListener {
    fun onConfigFetched(success: Boolean)
}
