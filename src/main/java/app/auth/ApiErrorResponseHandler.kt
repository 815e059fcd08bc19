/*
 * Turns an API error callback into a "native_api_response_error" analytics event for the session.
 */
package app.auth

import org.json.JSONObject

internal class ApiErrorResponseHandler(private val session: AuthFlowController) : (JSONObject?) -> Unit {
    override fun invoke(params: JSONObject?) {
        // A null payload still produces an event, with empty parameters.
        val eventParams = if (params == null) JSONObject() else params
        AnalyticsTracker.pushEvent(session, "native_api_response_error", eventParams)
        return
    }
}
