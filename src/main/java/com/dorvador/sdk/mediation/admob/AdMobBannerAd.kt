/*
 * Loads one AdMob banner through an AdLoader set up for Ad Manager ad views and exposes it as a
 * MediationBannerAd. loadAd registers this object as the AdListener. On load, the view is kept,
 * and the load callback's onSuccess returns the MediationCallback that later click and impression
 * events are forwarded to. Load failures go to the load callback instead.
 */
package com.dorvador.sdk.mediation.admob

import android.view.View
import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationBannerAd
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.SDK
import com.dorvador.sdk.mediation.getBannerAdSizes
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdMobBannerAd(
    private val configuration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationBannerAd, MediationCallback>
) : AdListener(), MediationBannerAd {

    private var adView: AdManagerAdView? = null

    override var mediationCallback: MediationCallback? = null

    override val adType: AdType = AdType.BANNER

    override val sdk: SDK = SDK.ADMOB

    /**
     * eCPM is copied once at construction, whereas ttl below reads the configuration on each
     * access.
     */
    override val eCPM: Double? = configuration.eCPM

    override val ttl: Long
        get() = configuration.ttl

    override val view: View?
        get() = adView

    override fun destroy() {
        adView?.destroy()
    }

    fun loadAd() {
        val builder =
            AdLoader.Builder(
                configuration.context,
                configuration.adUnitId
            )

        val adSizes = getBannerAdSizes(
            configuration.adaptiveAdWidth,
            configuration.adaptiveAdHeight,
            configuration
        )
        // Every size from getBannerAdSizes is passed as a vararg, so the request accepts any of
        // them.
        builder.forAdManagerAdView({ view ->
            adView = view
            // Until this assignment mediationCallback is null, so clicks or impressions arriving
            // earlier are dropped by the safe calls below.
            mediationCallback = callback.onSuccess(this)
        }, *adSizes)
        builder.withAdListener(this)
        val adLoader = builder.build()
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        mediationCallback?.onAdClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        callback.onFailure(AdError(error.code, error.message))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        mediationCallback?.onAdImpression()
    }
}
