/*
 * Loads and displays a banner from the Amazon SDK on behalf of the mediation layer. loadAd sends a
 * size-specific request. On a response it derives the eCPM, builds a DTBAdView with this object as
 * listener, wraps it in a centred FrameLayout and loads the response markup into it. Only then
 * does it report success, keeping the returned callback for click and impression events. Request
 * failures and render failures both reach the load callback with code 306.
 */
package com.dorvador.sdk.mediation.amazon_direct

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationAdSize
import com.dorvador.sdk.mediation.MediationBannerAd
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.SDK
import com.dorvador.sdk.mediation.admob.AdLoadErrorReporter
import com.dorvador.sdk.mediation.amazon.getECPMFromPricePoints
import com.dorvador.sdk.mediation.dpToPx
import com.amazon.aps.ads.metrics.ApsMetricsBannerListenerAdapter
import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdBannerListener
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdMRAIDBannerController
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdView
import com.amazon.device.ads.SDKUtilities

class AmazonDirectBannerAd(
	private val configuration: MediationAdConfiguration, private val callback: MediationAdLoadCallback<MediationBannerAd, MediationCallback>
) : MediationBannerAd, DTBAdBannerListener {

	/**
	 * Null until a bid response arrives; exposed through eCPM.
	 */
	private var adBidPrice: Double? = null
	private var dtbAdView: DTBAdView? = null
	override var mediationCallback: MediationCallback? = null

	override val sdk: SDK get() = SDK.AMAZON_DIRECT
	override val adType: AdType get() = AdType.BANNER
	override val eCPM: Double? get() = adBidPrice
	override val ttl get() = configuration.ttl
	/**
	 * Returns the FrameLayout wrapper, not the DTBAdView itself, and is null until a response has
	 * been handled.
	 */
	override val view: View? get() = mWrappedAdView

	/**
	 * These listener events are ignored; only clicks, impressions and render failures are
	 * forwarded.
	 */
	override fun onAdLoaded(view: View?) {}
	override fun onAdOpen(view: View?) {}
	override fun onAdError(view: View?) {}
	override fun onAdClosed(view: View?) {}
	override fun onAdLeftApplication(view: View?) {}
	override fun onAdClicked(view: View?) {
		mediationCallback?.onAdClicked()
	}

	fun onImpressionFired(view: View?) {
		mediationCallback?.onAdImpression()
	}

	/**
	 * A render failure is reported against the load callback, not against mediationCallback.
	 */
	override fun onAdFailed(view: View?) {
		AdLoadErrorReporter.reportFailure(
			306,
			"Ad Failed to render",
			callback
		)
	}

	override fun destroy() {
		// Only the inner ad view is destroyed; the wrapper FrameLayout is not cleared.
		dtbAdView?.destroy()
	}

	private var mWrappedAdView: FrameLayout? = null

	fun loadAd() {

		// The first configured size is used; with no sizes the request falls back to a 320x50
		// banner for the same ad unit.
		val dtbAdSize = configuration.adSize?.firstOrNull() ?: MediationAdSize(320, 50, configuration.adUnitId)
		val adLoader: DTBAdRequest = DTBAdRequest()
		adLoader.h(DTBAdSize(dtbAdSize.width, dtbAdSize.height, configuration.adUnitId))

		adLoader.f(object : DTBAdCallback {
			// Request errors are mapped to code 306, with the Amazon error's b field passed as the
			// message.
			override fun onFailure(error: AdError) {
				callback.onFailure(
					com.dorvador.sdk.mediation.AdError(
						306, error.b
					)
				)
			}

			override fun onSuccess(dtbAdResponse: DTBAdResponse) {
				adBidPrice = configuration.getECPMFromPricePoints(dtbAdResponse)

				// Bind the view to this listener through an MRAID banner controller
				val adView = DTBAdView(configuration.context)
				try {
					// The metrics listener adapter is given this object as its
					// DTBAdBannerListener, so the view's banner events can reach the overrides
					// above.
					adView.setMraidListenerAdapter(ApsMetricsBannerListenerAdapter(adView.bidId, this@AmazonDirectBannerAd))
					val listenerAdapter = adView.getMraidListenerAdapter() as ApsMetricsBannerListenerAdapter
					val controller = DTBAdMRAIDBannerController(adView)
					controller.n = DTBAdMRAIDBannerController.o.incrementAndGet()
					controller.m = listenerAdapter
					adView.setMraidHandler(controller)
					adView.e()
				} catch (e: RuntimeException) {
					APSAnalytics.b(
						APSEventSeverity.FATAL,
						APSEventType.EXCEPTION,
						"Fail to initialize DTBAdView class with DTBAdBannerListener",
						e
					)
				}
				dtbAdView = adView

				// Sizes are converted with dpToPx and used as layout parameters, so the view keeps
				// the requested size centred inside the wrapper.
				val width = dpToPx(configuration.context, dtbAdSize.width)
				val height = dpToPx(configuration.context, dtbAdSize.height)

				val layoutParams = FrameLayout.LayoutParams(
					width, height, Gravity.CENTER
				)

				mWrappedAdView = FrameLayout(configuration.context).apply {
					dtbAdView?.layoutParams = layoutParams
					addView(dtbAdView)
				}

				dtbAdView?.apply {
					val newHtml = SDKUtilities.a(dtbAdResponse)
					this.d(newHtml)
				}
				// Success is reported last, so the wrapper is already set when the mediation layer
				// reads view. The returned callback then receives clicks and impressions.
				mediationCallback = callback.onSuccess(this@AmazonDirectBannerAd)
			}
		})
	}

}
