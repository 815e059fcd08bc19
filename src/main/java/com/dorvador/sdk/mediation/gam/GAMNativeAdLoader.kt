/*
 * Loads GAM native and custom format ads through AdLoader, with the loader itself as the
 * AdListener for failures, clicks and impressions. A load stores its load callback.
 * handleNativeAdLoaded and handleCustomFormatAdLoaded take a loaded ad, wrap it, and keep the
 * MediationCallback that onSuccess returns. Clicks and impressions go to that kept callback, which
 * the wrappers also replace when the mediation sets a new one. Each instance keeps one callback
 * slot per format. GAMUnifiedAdLoader reuses the wrappers with no loader.
 */
package com.dorvador.sdk.mediation.gam

import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationNativeAd
import com.dorvador.sdk.mediation.MediationNativeCustomFormatAd
import com.dorvador.sdk.mediation.NativeAdLoader
import com.dorvador.sdk.mediation.SDK
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * Loads one GAM native or custom format ad; the loader is the AdListener, so failures, clicks and
 * impressions of that one load arrive here.
 */
class GAMNativeAdLoader : AdListener(), NativeAdLoader {
    private var nativeCallback: MediationAdLoadCallback<MediationNativeAd, MediationCallback>? = null
    private var customFormatCallback: MediationAdLoadCallback<MediationNativeCustomFormatAd, MediationCallback>? = null
    /**
     * Shared by both wrappers and by the load handlers. Clicks and impressions reach only the
     * callback held here at that moment.
     */
    private var mediationCallback: MediationCallback? = null

    override fun loadNativeAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationNativeAd, MediationCallback>,
    ) {
        nativeCallback = callback
        AdLoader.Builder(configuration.context, configuration.adUnitId)
            .forNativeAd(GAMNativeAdListener(configuration, this))
            .withAdListener(this)
            .build()
            .loadAd(configuration.getAdRequest(configuration.adTargeting))
    }

    fun loadNativeCustomFormatAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationNativeCustomFormatAd, MediationCallback>,
    ) {
        // Stored before the format id check, so the callback is kept even when the load fails at
        // once with code 5.
        customFormatCallback = callback
        val formatId = configuration.customFormatId
        if (formatId == null) {
            callback.onFailure(AdError(5, "No custom format id configured"))
            return
        }
        AdLoader.Builder(configuration.context, configuration.adUnitId)
            .forCustomFormatAd(formatId, GAMNativeAdListener(configuration, this), null)
            .withAdListener(this)
            .build()
            .loadAd(configuration.getAdRequest(configuration.adTargeting))
    }

    /**
     * Fails every load callback this instance holds. If both a native and a custom format load
     * were started on it, both callbacks receive the same error.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        val adError = AdError(error.code, error.message)
        nativeCallback?.onFailure(adError)
        customFormatCallback?.onFailure(adError)
    }

    /**
     * Forwarded after the base AdListener handling. Before a load succeeds there is no kept
     * callback, so the event is dropped.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        mediationCallback?.onAdClicked()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        mediationCallback?.onAdImpression()
    }

    /** A GAM native ad as the mediation hands it on. */
    internal class GAMNativeAd(
        private val ad: NativeAd,
        private val configuration: MediationAdConfiguration,
        private val loader: GAMNativeAdLoader?,
    ) : MediationNativeAd {
        override val adType: AdType get() = AdType.NATIVE
        override val sdk: SDK get() = SDK.GAM
        override val eCPM: Double? get() = configuration.eCPM
        override val ttl: Long get() = configuration.ttl
        override val headLine: String? get() = ad.headline
        override val body: String? get() = ad.body
        /**
         * Setting the callback also redirects the loader's click and impression forwarding. With a
         * null loader, as in GAMUnifiedAdLoader, only this field changes.
         */
        override var mediationCallback: MediationCallback? = null
            set(value) {
                field = value
                loader?.mediationCallback = value
            }

        override fun destroy() = ad.destroy()
    }

    /** A GAM custom format ad as the mediation hands it on. */
    internal class GAMNativeCustomFormatAd(
        private val ad: NativeCustomFormatAd,
        private val configuration: MediationAdConfiguration,
        private val loader: GAMNativeAdLoader?,
    ) : MediationNativeCustomFormatAd {
        override val adType: AdType get() = AdType.NATIVE_CUSTOM
        override val sdk: SDK get() = SDK.GAM
        override val eCPM: Double? get() = configuration.eCPM
        override val ttl: Long get() = configuration.ttl
        override var mediationCallback: MediationCallback? = null
            set(value) {
                field = value
                loader?.mediationCallback = value
            }

        override fun getText(assetName: String): CharSequence? = ad.getText(assetName)

        override fun destroy() = ad.destroy()
    }

    companion object {
        @JvmStatic
        fun handleNativeAdLoaded(configuration: MediationAdConfiguration, loader: GAMNativeAdLoader, ad: NativeAd) {
            // With no stored native callback, nothing is wrapped or delivered, and the kept
            // callback is reset to null.
            loader.mediationCallback = loader.nativeCallback?.onSuccess(GAMNativeAd(ad, configuration, loader))
        }

        @JvmStatic
        fun handleCustomFormatAdLoaded(configuration: MediationAdConfiguration, loader: GAMNativeAdLoader, ad: NativeCustomFormatAd) {
            // Same as the native path, but uses the custom format callback and
            // GAMNativeCustomFormatAd.
            loader.mediationCallback = loader.customFormatCallback?.onSuccess(GAMNativeCustomFormatAd(ad, configuration, loader))
        }
    }
}
