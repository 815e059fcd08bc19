/*
 * Opens a URL for the auth flow. An https URL is logged to analytics with its scheme and host,
 * then shown in a Custom Tab on the controller's activity. Any other scheme is sent as an
 * ACTION_VIEW intent in a new task. If that launch fails, a flow result is built from the error.
 */
package app.auth

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import java.util.concurrent.CancellationException
import org.json.JSONObject

class OpenUrlJob(
    private val url : String,
    private val sdk : AuthFlowController
)
{
    suspend operator fun invoke()
    {
        val uri = Uri.parse(url)
        // https links open in a Custom Tab; any other scheme goes to an external handler
        if(uri.scheme == "https")
        {
            // Only the scheme and host are reported, so the path and query never reach analytics.
            val channel = "${uri.scheme}://${uri.host}"
            val params = JSONObject().apply {
                put("channel",channel)
            }
            AnalyticsTracker.pushEvent(sdk,"native_deeplink_android_headless_sdk",params)
            val intent = CustomTabsIntent.Builder()
                .build()
            intent.launchUrl(sdk.activity, uri)
        }
        else
        {
            try
            {
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                sdk.activity.startActivity(intent)
            }
            catch (error: Exception)
            {
                // On cancellation the job returns without reporting a launch failure.
                if (error is CancellationException) return
                // Uses the URL as the failure text when the exception has no message.
                sdk.handleFlowResult(sdk.buildLaunchFailure(error.message?:url))
            }
        }


    }

}
