/*
 * Loads a GAM rewarded interstitial and adapts its full-screen events to the mediation's rewarded
 * callback. onAdLoaded keeps the ad, makes this object its FullScreenContentCallback, and stores
 * the callback that onSuccess returns. showAd then needs both the loaded ad and an Activity. The
 * reward comes from the show listener with GAM's amount, and dismissal reports close and then
 * completion.
 */
package com.dorvador.sdk.mediation.gam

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
import com.dorvador.sdk.mediation.admob.AdLoadErrorReporter
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/**
 * A wrapped GAM rewarded interstitial ad, reported as REWARDED. Load failures are code 201, show
 * failures code 202, as for AdMob.
 */
internal class GAMRewardedInterstitialAd(
    private val configuration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationRewardedAd, MediationCallback>,
) : FullScreenContentCallback(), MediationRewardedAd {
    override val adType: AdType get() = AdType.REWARDED
    override val sdk: SDK get() = SDK.GAM
    override val eCPM: Double? get() = configuration.eCPM
    override val ttl: Long get() = configuration.ttl
    /**
     * Stays null if onSuccess returns something other than a MediationRewardedCallback, so no
     * video or reward events reach the mediation.
     */
    override var mediationCallback: MediationRewardedCallback? = null

    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    fun loadAd() {
        RewardedInterstitialAd.load(
            configuration.context,
            configuration.adUnitId,
            configuration.getAdRequest(configuration.adTargeting),
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // The fixed 201 report replaces the GAM error's own code and message.
                    rewardedInterstitialAd = null
                    AdLoadErrorReporter.reportFailure(201, "Failed to load ad", callback)
                }

                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    rewardedInterstitialAd = ad
                    // Set before onSuccess, so that the show events of this ad reach this object
                    // once the mediation shows it.
                    ad.fullScreenContentCallback = this@GAMRewardedInterstitialAd
                    mediationCallback = callback.onSuccess(this@GAMRewardedInterstitialAd) as? MediationRewardedCallback
                }
            },
        )
    }

    override fun onAdShowedFullScreenContent() {
        mediationCallback?.onVideoStart()
    }

    override fun onAdDismissedFullScreenContent() {
        mediationCallback?.onVideoClosed()
        // Completion is reported on dismissal, after onVideoClosed, whether or not the video
        // played to its end. The reward is reported separately, from the show listener.
        mediationCallback?.onVideoComplete()
    }

    override fun showAd(context: Context) {
        val ad = rewardedInterstitialAd
        if (ad != null && context is Activity) {
            // reward.amount comes from GAM; for example, a reward amount of 10 gives Reward(10).
            ad.show(context) { reward -> mediationCallback?.onUserEarnedReward(Reward(reward.amount)) }
        } else {
            AdLoadErrorReporter.reportFailure(202, "Failed to show ad", callback)
        }
    }

    override fun destroy() {
        rewardedInterstitialAd = null
    }
}
