/*
 * Loads one Ad Manager banner through an AdLoader and exposes it to the mediation layer as a
 * MediationBannerAd. loadAd builds the request from the configuration. When the view arrives, it
 * is stored, and the load callback's onSuccess returns the MediationCallback that later receives
 * impression and click events. The instance is also the loader's AdListener, so load failures,
 * impressions and clicks all come back to its own overrides.
 */
package com.dorvador.sdk.mediation.gam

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
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

internal class GAMBannerAd(
    private val configuration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationBannerAd, MediationCallback>,
) : AdListener(), MediationBannerAd {

    /**
     * Stays null until the AdLoader delivers a view, so a caller asking before load success gets
     * no view.
     */
    override val view: View? get() = adManagerAdView

    override val adType: AdType get() = AdType.BANNER
    override val sdk: SDK get() = SDK.GAM
    override val eCPM: Double? get() = configuration.eCPM
    override val ttl: Long get() = configuration.ttl

    private var adManagerAdView: AdManagerAdView? = null

    override var mediationCallback: MediationCallback? = null

    fun loadAd() {
        val builder =
            AdLoader.Builder(configuration.context, configuration.adUnitId)
        // The sizes come from getBannerAdSizes using the configuration's adaptive width and
        // height, and they are spread into forAdManagerAdView as varargs, so the loader may return
        // a view of any of them.
        val adSizes: Array<AdSize> = getBannerAdSizes(
            configuration.adaptiveAdWidth,
            configuration.adaptiveAdHeight,
            configuration,
        )
        builder.forAdManagerAdView(
            { adView ->
                // Called after the banner view has finished loading.
                adManagerAdView = adView
                // The view is stored before onSuccess so the view getter already returns it if the
                // callee reads it during that call. Impression or click events arriving before
                // onSuccess returns are dropped, because mediationCallback is still null.
                mediationCallback = callback.onSuccess(this)
            },
            *adSizes,
        )

        builder.withAdListener(this)

        val adLoader: AdLoader = builder.build()
        val request: AdManagerAdRequest = configuration.getAdRequest(configuration.adTargeting)
        adLoader.loadAd(request)
    }

    override fun destroy() {
        adManagerAdView?.destroy()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        mediationCallback?.onAdImpression()
    }

    override fun onAdClicked() {
        super.onAdClicked()
        mediationCallback?.onAdClicked()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        // Failures go to the load callback rather than mediationCallback, carrying the Google
        // error code and message unchanged.
        callback.onFailure(AdError(adError.code, adError.message))
    }
}
