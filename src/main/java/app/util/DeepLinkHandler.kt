/*
 * Handles the AppsFlyer deep-link result: it logs an analytics event for the result's status, then
 * hands the launch intent to the router's delayed launch in both outcomes. If a deep link is
 * present, its value becomes the intent's data URI first, so the splash navigator receives the
 * linked target; otherwise the intent is launched unchanged.
 */
package app.util

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.api.ApiClient
import app.tracking.AnalyticsLogger
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.elsator.android.ElsatorApplication

class DeepLinkHandler(
    val launchIntent: Intent,
    val router: AppLaunchRouter,
    val hasName: Boolean
) : DeepLinkListener {

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        Log.d("d", "deeplinkresult=${deepLinkResult}")
        // Stays empty if Gson cannot serialize the result, so each analytics event below still
        // fires with an empty data parameter.
        var log = ""
        try{
            log = ApiClient.gson.toJson(deepLinkResult)
        }catch (e : Exception){

        }
        // FOUND and NOT_FOUND log their own events; any other status is reported together with the
        // result's error.
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                Log.d("d", "Deep link found")
                AnalyticsLogger.instance.newEvent("appsflyer_deeplink_processed")
                    .putParam("deeplink", deepLinkResult.deepLink).putParam("appsflyer_deeplink_data", log).log()
            }
            DeepLinkResult.Status.NOT_FOUND -> {
                Log.d("d", "Deep link not found")
                AnalyticsLogger.logEvent("appsflyer_deeplink_not_found", "appsflyer_deeplink_data", log)
            }
            else -> {
                val deepLinkError = deepLinkResult.error
                AnalyticsLogger.instance.newEvent("appsflyer_deeplink_error")
                    .putParam("appsflyer_deeplink_data", log)
                    .putParam("error_msg", deepLinkError).log()
                Log.d("d", "There was an error getting Deep Link data: $deepLinkError")

            }
        }

        val deepLinkObj: DeepLink? = deepLinkResult.deepLink
        if (deepLinkObj == null) {
            // No deep link data: continue with the normal launch
            Log.d("d", "DeepLink data came back null")
            // Uses the router's lazy delay, which is 0 when a first-open date is stored and the
            // remote-config value otherwise.
            router.launchAfterDelay(router.splashDelayMs.value, hasName, launchIntent)
            return
        }
        try {
            Log.d("d", "The DeepLink data is: $deepLinkObj")
        } catch (e: Exception) {
            Log.d("d", "DeepLink data came back null")
        }
        // isDeferred is compared with true, so a null value takes the direct-link branch.
        if (deepLinkObj.isDeferred == true) {
            Log.d("d", "This is a deferred deep link")
            if ((router.application.value as ElsatorApplication).notificationsEnabled) {
                Log.d(
                    "d",
                    "Deferred deep link was already processed by GCD. This iteration can be skipped."
                )
                (router.application.value as ElsatorApplication).notificationsEnabled = false
            }
        } else {
            Log.d("d", "This is a direct deep link")
        }
        Log.d("d", deepLinkObj.toString())
        // A failure here is only logged; the launch below still runs, with the intent data left as
        // it was.
        try {
            (router.application.value as ElsatorApplication).notificationsEnabled = true
            launchIntent.data = Uri.parse(deepLinkObj.deepLinkValue)
        } catch (e: Exception) {
            Log.d("d", "There's been an error: $e")
        }
        router.launchAfterDelay(router.splashDelayMs.value, hasName, launchIntent)
    }
}
