/*
 * Builds a callback that tracks a native API error event, substituting an empty JSON object for a
 * null payload.
 */
package app.auth

import org.json.JSONObject

internal fun nativeApiErrorCallback(session: AuthFlowController) : (JSONObject?) -> Unit = {
    val event = "native_api_response_error"
    val responseJson = it ?: JSONObject()
    AnalyticsTracker.track(session, event, responseJson)
}
