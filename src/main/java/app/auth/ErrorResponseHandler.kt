/*
 * Logs an API error response as a native_api_response_error analytics event, using an empty JSON
 * object when null.
 */
package app.auth

import org.json.JSONObject

class ErrorResponseHandler(
    private val service: AuthFlowController
) : (JSONObject?) -> Unit {
    override fun invoke(errorResponse: JSONObject?) {
        val payload = errorResponse ?: JSONObject()
        AnalyticsTracker.logEvent(service, "native_api_response_error", payload)
    }
}
