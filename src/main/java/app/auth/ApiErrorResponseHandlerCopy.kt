/*
 * Reports an API error response to analytics for the session under "native_api_response_error".
 */
package app.auth

import org.json.JSONObject

internal class ApiErrorResponseHandlerCopy(private val session: AuthFlowController) : (JSONObject?) -> Unit {
    override fun invoke(params: JSONObject?) {
        // A missing payload is replaced by an empty object, so the event is always pushed.
        val eventParams = if (params == null) JSONObject() else params
        AnalyticsTracker.pushEvent(session, "native_api_response_error", eventParams)
        return
    }
}
