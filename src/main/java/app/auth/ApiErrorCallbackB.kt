/*
 * Sends a JSON payload to analytics as a native API response error event, using an empty JSON
 * object in place of null.
 */
package app.auth

import org.json.JSONObject

class ApiErrorCallbackB(private val sdk: AuthFlowController) : (JSONObject?) -> Unit {

    override fun invoke(payload: JSONObject?) {
        val json = payload ?: JSONObject()
        AnalyticsTracker.pushEvent(
            sdk,
            "native_api_response_error",
            json
        )
    }
}
