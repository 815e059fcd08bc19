/*
 * Adapts a Google Mobile Ads rewarded interstitial to the mediation SDK's rewarded-ad interface.
 * loadAd starts an asynchronous load. On success it stores the ad, makes this object the ad's
 * full-screen callback and keeps the MediationRewardedCallback returned by the load callback's
 * onSuccess. showAd then presents the stored ad and forwards reward, start, close and complete
 * events to that callback. Load and show failures both go through AdLoadErrorReporter with the
 * same load callback, as codes 201 and 202.
 */
package com.dorvador.sdk.mediation.admob

import android.app.Activity
import android.content.Context

import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationRewardedAd
import com.dorvador.sdk.mediation.MediationRewardedCallback
import com.dorvador.sdk.mediation.Reward
import com.dorvador.sdk.mediation.SDK
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/**
 * A wrapped AdMob Rewarded Interstitial Ad.
 */
internal class AdMobRewardedInterstitialAd(
    private val mediationAdConfiguration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationRewardedAd, MediationCallback>
) : FullScreenContentCallback(), MediationRewardedAd {
    override val adType: AdType
        get() = AdType.REWARDED
    override val sdk: SDK
        get() = SDK.ADMOB
    override val ttl: Long = mediationAdConfiguration.ttl
    override val eCPM: Double? = mediationAdConfiguration.eCPM
    /**
     * Null until onSuccess returns a MediationRewardedCallback; a result of any other type leaves
     * it null, and then every forwarded event is skipped.
     */
    override var mediationCallback: MediationRewardedCallback? = null

    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    /**
     * Clearing the reference makes any later showAd report failure 202.
     */
    override fun destroy() {
        rewardedInterstitialAd = null
    }

    fun loadAd() {
        val adRequest = AdRequest.Builder().build()

        RewardedInterstitialAd.load(
            mediationAdConfiguration.context,
            mediationAdConfiguration.adUnitId,
            adRequest,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    rewardedInterstitialAd = null
                    AdLoadErrorReporter.reportFailure(201, "Failed to load ad", callback)
                }

                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    rewardedInterstitialAd = ad
                    // Set before onSuccess runs, so show and dismiss events reach this object's
                    // overrides.
                    rewardedInterstitialAd?.fullScreenContentCallback = this@AdMobRewardedInterstitialAd
                    mediationCallback = callback.onSuccess(this@AdMobRewardedInterstitialAd) as? MediationRewardedCallback
                }
            }
        )
    }

    /**
     * Close is reported before complete on every dismissal, whether or not a reward was earned.
     */
    override fun onAdDismissedFullScreenContent() {
        mediationCallback?.onVideoClosed()
        mediationCallback?.onVideoComplete()
    }

    override fun onAdShowedFullScreenContent() {
        mediationCallback?.onVideoStart()
    }

    override fun showAd(context: Context) {
        // True only when an ad is loaded and the context is an Activity. show returns Unit, which
        // let passes on as a non-null value, so the chain is null only when one of those two
        // checks fails.
        val isSuccess = rewardedInterstitialAd
            ?.let { it.takeIf { context is Activity } }
            ?.let { it.show(
                context as Activity,
                OnUserEarnedRewardListener { reward ->
                    mediationCallback?.onUserEarnedReward(Reward(reward.amount))
                }
            ) } != null

        if (!isSuccess) {
            AdLoadErrorReporter.reportFailure(202, "Failed to show ad", callback)
        }
    }
}
