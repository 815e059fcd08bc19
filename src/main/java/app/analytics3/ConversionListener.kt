/*
 * Receives AppsFlyer conversion callbacks and turns first-launch attribution into analytics events
 * and saved preferences. onConversionDataSuccess reads string fields from the raw map into an
 * AppsflyerConversionData and logs them through AnalyticsLogger on a first launch. For non-organic
 * installs it also flips the elsatorApp.notificationsEnabled flag and may persist the data through
 * AppPrefs. The other callbacks only log.
 */
package app.analytics3

import android.util.Log
import app.tracking.AnalyticsLogger
import app.prefs.AppPrefs
import com.appsflyer.AppsFlyerConversionListener

class ConversionListener(private val tracker: AppsFlyerTracker) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        try {
            if (conversionData != null) {
                val af_status = conversionData["af_status"]
                Log.d("c", "::$af_status")
                Log.d(
                    "c",
                    "Conversion Data: $conversionData"
                )

                // af_adset takes priority. adset is read only when af_adset is missing or is not a
                // String.
                var af_adset = conversionData["af_adset"] as? String
                if (af_adset == null) af_adset = conversionData["adset"] as? String
                val af_adgroup = conversionData["adgroup"] as? String
                val deeplink = conversionData["deep_link_value"] as? String
                val campaign = conversionData["campaign"] as? String
                val af_dp = conversionData["af_dp"] as? String

                val conversionData2 = AppsflyerConversionData(
                    campaignName = campaign,
                    adset = af_adset,
                    adGroup = af_adgroup,
                    deeplink = deeplink,
                    afDp = af_dp
                )

                // Only a Boolean true passes this check. A String "true" or a missing key counts
                // as not a first launch, and everything below is skipped.
                if (conversionData["is_first_launch"] == true) {
                    AnalyticsLogger.instance.newEvent("appsflyer_conversion_data_success").log()

                    // Parameters are added only when non-null, so an install carrying just a
                    // campaign logs this event with the single campaign_name parameter.
                    AnalyticsLogger.instance.newEvent("appsflyer_conversion_data").let {
                        if (campaign != null)
                            it.putParam("campaign_name", campaign)
                        if (af_adset != null)
                            it.putParam("adset", af_adset)
                        if (af_adgroup != null)
                            it.putParam("adGroup", af_adgroup)
                        if (deeplink != null)
                            it.putParam("deeplink", deeplink)
                        if (af_dp != null)
                            it.putParam("afdp", af_dp)
                        it.log()
                    }

                    Log.d("c", "First time launching")
                    // String interpolation turns a null af_status into "null", so a missing status
                    // falls into the organic branch.
                    if ("$af_status" == "Non-organic") { // Organic vs inorganic calculation
                        // The flag toggles on each pass. When it is false, it is set true and the
                        // data may be saved. When it is already true, it is set false and nothing
                        // is saved. Consecutive first-launch non-organic callbacks therefore
                        // alternate between saving and clearing.
                        if (!tracker.elsatorApp.notificationsEnabled) {
                            tracker.elsatorApp.notificationsEnabled = true
                            // afDp is not part of this check, so data carrying only af_dp is never
                            // saved.
                            if (af_adset != null || af_adgroup != null || deeplink != null || campaign != null) {
                                Log.d("c", "conversionData = $conversionData2")
                                AppPrefs.saveAppsFlyerData(conversionData2)
                            }

                            if (deeplink != null) {
                                Log.d(
                                    "c",
                                    "deep_link_value found = $deeplink"
                                )
                            } else {
                                Log.d("c", "deep_link_value not found")
                            }
                        } else {
                            Log.d(
                                "c",
                                "Deferred deep link was already processed by UDL. The DDL processing in GCD can be skipped."
                            )
                            tracker.elsatorApp.notificationsEnabled = false
                        }
                    } else {
                        Log.d(
                            "c",
                            "Conversion: This is an organic install."
                        )
                    }
                } else {
                    Log.d("c", "Conversion: Not First Launch")
                }
            } else {
                Log.d("c", "Conversion Failed: ")
            }
        } catch (e: Exception) {
            // Any exception thrown in the block above ends processing. It is reported as an
            // appsflyer_conversion_data_error event carrying the exception message.
            AnalyticsLogger.instance.newEvent("appsflyer_conversion_data_error").let {
                it.putParam("error_msg", e.message)
                it.log()
            }
        }
    }

    /**
     * A null error is ignored entirely. A non-null error is logged and sent under the same event
     * name as the exception path above.
     */
    override fun onConversionDataFail(error: String?) {
        error?.let {
            Log.d("c", it)
            AnalyticsLogger.instance.logEvent("appsflyer_conversion_data_error", "error_msg", it)
        }
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        Log.d("c", "onAppOpenAttribution: This is fake call.")
    }

    /**
     * Unlike onConversionDataFail, this method logs even when error is null, passing the null
     * through as error_msg.
     */
    override fun onAttributionFailure(error: String?) {
        Log.e("c", "error onAttributionFailure : $error")
        AnalyticsLogger.instance.logEvent(
            "appsflyer_conversion_data_failure",
            "error_msg",
            error
        )
    }
}
