/*
 * Loads one AdMob native ad and maps it onto the mediation native ad model. loadNativeAd stores
 * the load callback, registers this object as the AdListener and the static a as the native-ad
 * handler, and requests the ad with custom mute and top-right AdChoices. a builds a NativeAdView
 * holding a MediaView, wraps it in the inner AdMobMapper, and reports an AdMobNativeAd to the
 * callback. The loader, a and the mapper share the callback and mediationCallback fields, which is
 * how click and impression events reach the mediation layer.
 */
package com.dorvador.sdk.mediation.admob

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationNativeAd
import com.dorvador.sdk.mediation.MediationNativeAdMapper
import com.dorvador.sdk.mediation.NativeAdLoader
import com.dorvador.sdk.mediation.dpToPx
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class AdMobNativeAdLoader : AdListener(), NativeAdLoader {

    /**
     * Set by loadNativeAd before the request starts, so it is already present whenever the SDK
     * reports a failure.
     */
    private var callback: MediationAdLoadCallback<MediationNativeAd, MediationCallback>? = null
    /**
     * Written both by a, from the load callback's onSuccess, and by the mapper's
     * setMediationCallBack; whichever runs last is the one events go to.
     */
    private var mediationCallback: MediationCallback? = null

    override fun loadNativeAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationNativeAd, MediationCallback>
    ) {
        this.callback = callback
        val builder = AdLoader.Builder(configuration.context, configuration.adUnitId)

        builder.forNativeAd { ad: NativeAd? -> a(this, configuration, ad!!) }

        builder.withAdListener(this)
        val nativeOptions =
            NativeAdOptions.Builder()
                .setRequestCustomMuteThisAd(true)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()
        builder.withNativeAdOptions(nativeOptions)
        val adLoader = builder.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun onAdClicked() {
        super.onAdClicked()
        mediationCallback?.onAdClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        callback?.onFailure(AdError(error.code, error.message))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        mediationCallback?.onAdImpression()
    }


    companion object {
        /**
         * The loaded-ad step of loadNativeAd: wraps the ad and reports it to the loader's callback.
         */
        @JvmStatic
        fun a(loader: AdMobNativeAdLoader?, configuration: MediationAdConfiguration?, ad: NativeAd) {
            val self = loader!!
            val config = configuration!!
            val adView = NativeAdView(config.context)
            val mediaView = MediaView(config.context)
            adView.mediaView = mediaView
            // AdMobMapper is inner, so it is created through the loader instance and writes back
            // into that loader's mediationCallback.
            val mediationAd = self.AdMobMapper(ad, adView)
            mediationAd.setECPM(config.eCPM)
            val mediationNativeAd = AdMobNativeAd(mediationAd, config.ttl)
            self.mediationCallback = self.callback?.onSuccess(mediationNativeAd)
        }
    }

    inner class AdMobMapper(
        private val ad: NativeAd,
        private val adView: NativeAdView
    ) : MediationNativeAdMapper() {
        init {
            setHeadLine(ad.headline)
            setBody(ad.body)
            setAdvertiser(ad.advertiser)
            setCallToAction(ad.callToAction)
            setLogo(ad.icon?.uri.toString())
            setMediaView(adView.mediaView)
            setOverrideClickHandling(true)
            if (ad.images.isNotEmpty()) {
                setImageURL(ad.images[0].uri.toString())
            }
        }

        override fun setMediationCallBack(callback: MediationCallback?) {
            mediationCallback = callback
        }

        /**
         * Binds the caller's views under the viewMap keys headline, body, icon, cta and advertiser
         * to the NativeAdView, so any missing key leaves that asset view null. It then inserts the
         * NativeAdView into the container and attaches the ad last, after the asset views are set.
         */
        override fun trackViews(
            view: View,
            iconView: View?,
            viewMap: Map<String, View>?
        ) {
            super.trackViews(view, iconView, viewMap)
            adView.headlineView = viewMap?.get("headline")
            adView.bodyView = viewMap?.get("body")
            adView.iconView = viewMap?.get("icon")
            adView.callToActionView = viewMap?.get("cta")
            adView.advertiserView = viewMap?.get("advertiser")

            // Small ad view pinned to the container's top-end corner
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.TOP or Gravity.END

            val parentView = view as? ViewGroup
            if (parentView != null) {
                (adView.parent as? ViewGroup)?.removeView(adView)
                parentView.addView(
                    adView, dpToPx(view.context, 16),
                    dpToPx(parentView.context, 16)
                )
                // For example, with a measured width of 1080 and dpToPx returning 48, marginStart
                // is 1032. If the container has not been measured, measuredWidth is 0 and the
                // margin becomes -48.
                lp.marginStart = parentView.measuredWidth - dpToPx(
                    parentView.context, 16
                )
                // These wrap-content params replace the 16 dp width and height given to addView
                // above.
                adView.layoutParams = lp
            }
            adView.nativeAd  = ad
        }

        override fun destroy() {
            ad.destroy()
        }
    }
}
