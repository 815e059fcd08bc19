package app.auth

import org.json.JSONObject

/**
 * Returns a callback that tracks a native API response error event. If the error JSON is
 * null, an empty JSON object is tracked instead.
 */
internal fun apiErrorCallback(session: AuthFlowController) : (JSONObject?) -> Unit = {
    val event = "native_api_response_error"
    val responseJson = it ?: JSONObject()
    AnalyticsTracker.track(session, event, responseJson)
}
