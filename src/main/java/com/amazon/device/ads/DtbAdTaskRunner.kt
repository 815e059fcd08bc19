/*
 * Runs one of four deferred actions chosen by the integer type, casting target and argument to the
 * types that branch needs. Type 0 evaluates script in a controller's web view, 1 finishes an ad
 * request, 2 forwards a banner click, and any other value registers a web view with an open
 * measurement session. Branch 1 does the most work: it calls the request callback's onSuccess or
 * onFailure, may run a sampled check comparing the package prefixes of the callback and the app,
 * and then builds and sends a bid performance event. The casts are unchecked, so a target or
 * argument of the wrong type makes run() throw ClassCastException.
 */
package com.amazon.device.ads

import android.content.Context
import android.view.View
import android.webkit.WebView

import com.amazon.aps.ads.ApsAdFormatUtils
import com.amazon.aps.ads.model.ApsAdFormat
import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.ApsMetrics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import com.amazon.aps.shared.metrics.ApsMetricsPerfEventModelBuilder
import com.amazon.aps.shared.metrics.model.ApsMetricsPerfAaxBidEvent
import com.amazon.aps.shared.metrics.model.ApsMetricsResult
import com.iab.omid.library.amazon.adsession.AdSession

import java.net.URI
import java.util.Date
import java.util.HashMap
import java.util.StringTokenizer

import org.json.JSONException

/**
 * Holds the target, the argument and the action code until run() reads them; JvmField exposes them
 * to Java as plain fields.
 */
class DtbAdTaskRunner(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            // Evaluates a JavaScript snippet in the MRAID web view.
            0 -> {
                val mraidController = target as DTBAdMRAIDController
                val webView = mraidController.k
                // When the controller's k is null the script is dropped silently and no callback
                // is created.
                if (webView != null) {
                    val javascript = argument as String
                    val callback = DTBAdMRAIDControllerJsCallback(javascript)
                    webView.evaluateJavascript(javascript, callback)
                }
            }

            // Delivers the ad request result and reports the bid metrics.
            1 -> {
                val dtbAdRequest = target as DTBAdRequest
                val bidMetricsAttributes = argument as DtbMetrics
                // Taken before either callback runs, so the time put in the bid event below does
                // not include time spent inside onSuccess or onFailure.
                val currentTimeMillis = System.currentTimeMillis()
                var bidId: String? = null
                if (dtbAdRequest.e != null) {
                    // Success needs g to be non-null with code NO_ERROR; every other case goes to
                    // the onFailure branch.
                    if (dtbAdRequest.g != null && dtbAdRequest.g.a == AdError.ErrorCode.NO_ERROR) {
                        val pricePointsLog = StringBuilder("Invoking onSuccess() callback for pricepoints: [")
                        val adResponse = dtbAdRequest.c
                        val pricePoints: String? = try {
                            // Price points are looked up for the first size from a() only when e
                            // is non-empty. An empty list or an IllegalArgumentException leaves
                            // them null, and StringBuilder then logs the text null.
                            if (adResponse.e.size != 0) {
                                adResponse.d(adResponse.a()[0] as DTBAdSize)
                            } else {
                                null
                            }
                        } catch (e: IllegalArgumentException) {
                            APSAnalytics.b(
                                APSEventSeverity.ERROR,
                                APSEventType.EXCEPTION,
                                "Fail to execute getDefaultPricePoints method",
                                e
                            )
                            null
                        }
                        DtbLog.a(pricePointsLog.append(pricePoints).append("]").toString())
                        dtbAdRequest.e.onSuccess(dtbAdRequest.c)
                        DtbLog.a("Performing SDK wrapping detection. Will submit a report if needed.")
                        DtbSharedPreferences.e()
                        // A null stored value, like one older than the window, lets the check run.
                        val lastPing = DtbSharedPreferences.g(Long::class.javaObjectType, "sdk-wrapper-ping") as Long?
                        val time = Date().time
                        // The wrapping check runs at most once every seven days.
                        var shouldPing = true
                        if (lastPing != null && time - lastPing <= 604800000L) {
                            shouldPing = false
                        }
                        // The new time is saved before the check runs, so the window restarts even
                        // when the check finds nothing or fails. Example: last ping on day 0 and
                        // now day 8, so the time is stored and the check runs; on day 3 it is
                        // skipped.
                        if (shouldPing) {
                            DtbSharedPreferences.k(time, "sdk-wrapper-ping")
                        }
                        if (shouldPing) {
                            val adCallback = dtbAdRequest.e
                            val applicationContext: Context = AdRegistration.d.applicationContext
                            // Compares the first two package segments of the callback and the app.
                            val report: DTBAdRequest.WrapperReport? = run {
                                // getPackage() may return null, and reading its name then throws;
                                // that exception, or any other here, ends the check with no
                                // report.
                                val callbackPackage = try {
                                    adCallback.javaClass.getPackage().name
                                } catch (e: Exception) {
                                    return@run null
                                }
                                val appPackage = applicationContext.applicationInfo.packageName
                                val callbackTokens = StringTokenizer(callbackPackage, ".")
                                val appTokens = StringTokenizer(appPackage, ".")
                                // A package with fewer than two segments always produces a report,
                                // because there is no two-segment prefix to compare.
                                if (callbackTokens.countTokens() < 2 || appTokens.countTokens() < 2) {
                                    val wrapperReport = DTBAdRequest.WrapperReport()
                                    wrapperReport.b = appPackage
                                    wrapperReport.a = callbackPackage
                                    return@run wrapperReport
                                }
                                // Example: callback com.example.sdk and app com.example.app share
                                // com.example, so there is no report; org.vendor.lib against
                                // com.example.app differs at the first token and reports both
                                // names.
                                for (segment in 0 until 2) {
                                    if (callbackTokens.nextToken() != appTokens.nextToken()) {
                                        val wrapperReport = DTBAdRequest.WrapperReport()
                                        wrapperReport.b = appPackage
                                        wrapperReport.a = callbackPackage
                                        return@run wrapperReport
                                    }
                                }
                                null
                            }
                            if (report != null) {
                                // The configured value is read as a percentage. 25 gives 0.25, so
                                // Math.random(), which lies in [0, 1), sends about a quarter of
                                // reports; 100 sends all of them, and any negative value sends
                                // none.
                                val sampleRate = (DTBMetricsConfiguration.a(-1, "wrapping_pixel", "sample_rates")
                                    .toInt() / 100.0f).toDouble()
                                if (Math.random() <= sampleRate) {
                                    val params = HashMap<String, Any?>()
                                    params["expected_package"] = report.b
                                    params["wrapper_package"] = report.a
                                    val bidUrl = bidMetricsAttributes.c
                                    val normalizedUrl = if (!bidUrl.startsWith("https://") && !bidUrl.startsWith("http://"))
                                        "https://" + bidUrl else bidUrl
                                    val host: String? = try {
                                        URI(normalizedUrl).host
                                    } catch (e: Exception) {
                                        DtbLog.d(
                                            String.format(
                                                "The url %s that is passed for parsing is invalid. Please check the URL",
                                                normalizedUrl
                                            )
                                        )
                                        null
                                    }
                                    val metricsProcessor = DTBMetricsProcessor.d
                                    val bidWrapper = DTBMetricReport.BidWrapper()
                                    bidWrapper.a = null
                                    bidWrapper.b = host
                                    val metricReport = DTBMetricReport()
                                    metricReport.b = -1
                                    metricReport.a("alert_sdk_wrapping_v2")
                                    try {
                                        // Only String, Int, Long and Boolean values are copied
                                        // into d, so a null package name is left out. A
                                        // JSONException logs and stops copying any keys that
                                        // remain.
                                        for (key in params.keys) {
                                            val value = params[key]
                                            if (value is String || value is Int || value is Long || value is Boolean) {
                                                metricReport.d.put(key, value)
                                            }
                                        }
                                    } catch (e: JSONException) {
                                        DtbLog.e("DTBMetricReport", "Invalid JSON conversion:" + e.message)
                                    }
                                    metricReport.c = bidWrapper
                                    metricsProcessor.a(metricReport)
                                    metricsProcessor.b()
                                }
                            }
                        }
                    } else {
                        // Logs the error code with its b field in brackets, then passes g to
                        // onFailure.
                        DtbLog.a(
                            "Invoking onFailure() callback with errorCode: " + dtbAdRequest.g.a +
                                "[" + dtbAdRequest.g.b + "]"
                        )
                        dtbAdRequest.e.onFailure(dtbAdRequest.g)
                    }
                } else {
                    // With no callback only this line is logged, but the bid metrics below are
                    // still sent.
                    DtbLog.d("No callback -DTBAdCallback- provided to loadAd() to handle success or failure.")
                }
                // The bid event is sent whether or not a callback existed. Any RuntimeException
                // while building it, such as a failed cast, is reported as fatal and not rethrown,
                // so run() still returns normally.
                try {
                    val builder = ApsMetricsPerfEventModelBuilder()
                    val correlationId = dtbAdRequest.l
                    builder.a.f = correlationId
                    builder.a.b = if (AdRegistration.k.containsKey("mediationName"))
                        AdRegistration.k["mediationName"] as String? else null
                    val event: ApsMetricsPerfAaxBidEvent
                    // Uses the same success test as above. Only a success fills in the format from
                    // the first size and the bid id that goes to ApsMetrics with the builder; on
                    // failure bidId stays null.
                    if (dtbAdRequest.g != null && dtbAdRequest.g.a == AdError.ErrorCode.NO_ERROR) {
                        val adSize = dtbAdRequest.c.a()[0] as DTBAdSize
                        event = ApsMetricsPerfAaxBidEvent(ApsMetricsResult.Success, dtbAdRequest.n)
                        // When ApsAdFormatUtils.a returns null, the format field is left unset.
                        val adFormat: ApsAdFormat? = ApsAdFormatUtils.a(adSize.c, adSize.b, adSize.a)
                        if (adFormat != null) {
                            builder.a.e = adFormat.toString()
                        }
                        val adResponse = dtbAdRequest.c
                        bidId = adResponse.a
                        builder.a.d = adResponse.b
                    } else {
                        event = ApsMetricsPerfAaxBidEvent(ApsMetricsResult.Failure, dtbAdRequest.n)
                    }
                    event.f = false
                    event.b_3 = dtbAdRequest.m
                    event.c = currentTimeMillis
                    builder.a.g = event
                    ApsMetrics.Companion.a(bidId, builder)
                } catch (e: RuntimeException) {
                    APSAnalytics.b(
                        APSEventSeverity.FATAL,
                        APSEventType.EXCEPTION,
                        "Error in sending the bid event in ad request",
                        e
                    )
                }
            }

            // Notifies the banner listener that the ad view was clicked.
            2 -> {
                val dtbAdMRAIDBannerController = target as DTBAdMRAIDBannerController
                val view = argument as View
                dtbAdMRAIDBannerController.m.onAdClicked(view)
            }

            // Registers the web view with the open measurement ad session.
            else -> {
                // Reached for any type other than 0, 1 or 2. A missing session is logged as fatal
                // and the view is not registered. A RuntimeException from registerAdView is caught
                // and logged the same way, so neither case throws out of run().
                val sessionManager = target as DtbOmSdkSessionManager
                val webView = argument as WebView
                val session: AdSession? = sessionManager.b
                if (session == null) {
                    APSAnalytics.b(
                        APSEventSeverity.FATAL,
                        APSEventType.LOG,
                        "OMIDSDK Failed to create ad session on register Ad View", null
                    )
                } else {
                    try {
                        session.registerAdView(webView)
                        DtbLog.h(
                            "DtbOmSdkSessionManager",
                            "OMSDK : Open measurement ad view registered"
                        )
                    } catch (e: RuntimeException) {
                        APSAnalytics.b(
                            APSEventSeverity.FATAL,
                            APSEventType.EXCEPTION,
                            "OMIDSDK Failed to register ad view",
                            e
                        )
                    }
                }
            }
        }
    }
}
