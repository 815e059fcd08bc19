/*
 * Sends one GAM request that accepts a native ad, an AdManagerAdView banner in the configured
 * sizes and, when a custom format id is set, a custom format ad. Whichever format arrives goes
 * through a companion handler to deliver. deliver wraps it in a UnifiedAd with the other two slots
 * null and passes it to onSuccess. The returned MediationCallback lives in the loader, and
 * UnifiedAd and its banner read and write that one field. The inner native wrappers get no loader,
 * so clicks and impressions are forwarded only from this AdListener.
 */
package com.dorvador.sdk.mediation.gam

import android.view.View
import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationBannerAd
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationNativeAd
import com.dorvador.sdk.mediation.MediationNativeCustomFormatAd
import com.dorvador.sdk.mediation.MediationUnifiedAd
import com.dorvador.sdk.mediation.SDK
import com.dorvador.sdk.mediation.getBannerAdSizes
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * One GAM request that may answer with a banner, a native ad or a custom format ad; whichever
 * comes is handed on as a MediationUnifiedAd.
 */
class GAMUnifiedAdLoader(
    private val configuration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationUnifiedAd, MediationCallback>,
) : AdListener() {
    private var mediationCallback: MediationCallback? = null

    fun loadUnifiedAd() {
        // One listener object serves all three formats, so the same instance is passed to each
        // builder call.
        val listener = GAMUnifiedAdListener(this)
        val builder = AdLoader.Builder(configuration.context, configuration.adUnitId)
            .forNativeAd(listener)
            .forAdManagerAdView(
                listener,
                *getBannerAdSizes(configuration.adaptiveAdWidth, configuration.adaptiveAdHeight, configuration),
            )
        // Without a custom format id, the request asks only for a native ad and a banner.
        configuration.customFormatId?.let { builder.forCustomFormatAd(it, listener, null) }
        builder.withAdListener(this).build().loadAd(configuration.getAdRequest(configuration.adTargeting))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // The GAM error's code and message are passed through unchanged, unlike the fixed codes of
        // the full-screen wrappers.
        callback.onFailure(AdError(error.code, error.message))
    }

    override fun onAdClicked() {
        super.onAdClicked()
        mediationCallback?.onAdClicked()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        mediationCallback?.onAdImpression()
    }

    private fun deliver(
        bannerView: AdManagerAdView? = null,
        nativeAd: NativeAd? = null,
        customFormatAd: NativeCustomFormatAd? = null,
    ) {
        // Each delivery replaces the kept callback. Each companion handler passes exactly one of
        // the three arguments as non-null.
        mediationCallback = callback.onSuccess(UnifiedAd(bannerView, nativeAd, customFormatAd))
    }

    private inner class UnifiedAd(
        bannerView: AdManagerAdView?,
        nativeAd: NativeAd?,
        customFormatAd: NativeCustomFormatAd?,
    ) : MediationUnifiedAd {
        override val adType: AdType get() = AdType.UNIFIED
        override val sdk: SDK get() = SDK.GAM
        override val eCPM: Double? get() = configuration.eCPM
        override val ttl: Long get() = configuration.ttl
        /**
         * Delegates to the loader's field, so setting it here redirects the loader's click and
         * impression forwarding.
         */
        override var mediationCallback: MediationCallback?
            get() = this@GAMUnifiedAdLoader.mediationCallback
            set(value) {
                this@GAMUnifiedAdLoader.mediationCallback = value
            }

        /**
         * Built once at construction. Its callback property reads and writes the UnifiedAd's
         * callback, which in turn is the loader's.
         */
        override val bannerAd: MediationBannerAd? = bannerView?.let { view ->
            object : MediationBannerAd {
                override val view: View? get() = view
                override var mediationCallback: MediationCallback?
                    get() = this@UnifiedAd.mediationCallback
                    set(value) {
                        this@UnifiedAd.mediationCallback = value
                    }
                override val adType: AdType get() = AdType.BANNER
                override val sdk: SDK get() = SDK.GAM
                override val eCPM: Double? get() = configuration.eCPM
                override val ttl: Long get() = configuration.ttl

                override fun destroy() = view.destroy()
            }
        }
        /**
         * With a null loader, setting these wrappers' callbacks does not reach the loader; only
         * the UnifiedAd callback does.
         */
        override val nativeAd: MediationNativeAd? = nativeAd?.let { GAMNativeAdLoader.GAMNativeAd(it, configuration, null) }
        override val nativeCustomFormatAd: MediationNativeCustomFormatAd? =
            customFormatAd?.let { GAMNativeAdLoader.GAMNativeCustomFormatAd(it, configuration, null) }

        /**
         * Destroys whichever of the three parts exist. For the banner, this destroys the
         * AdManagerAdView.
         */
        override fun destroy() {
            bannerAd?.destroy()
            this.nativeAd?.destroy()
            this.nativeCustomFormatAd?.destroy()
        }
    }

    companion object {
        @JvmStatic
        fun handleNativeAdLoaded(loader: GAMUnifiedAdLoader, ad: NativeAd) = loader.deliver(nativeAd = ad)

        @JvmStatic
        fun handleCustomFormatAdLoaded(loader: GAMUnifiedAdLoader, ad: NativeCustomFormatAd) = loader.deliver(customFormatAd = ad)

        @JvmStatic
        fun handleAdManagerAdViewLoaded(loader: GAMUnifiedAdLoader, view: AdManagerAdView) = loader.deliver(bannerView = view)
    }
}
