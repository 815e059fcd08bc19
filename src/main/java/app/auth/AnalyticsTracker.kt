package app.auth

import org.json.JSONObject

/** Sends a login SDK event through the flow it belongs to. */
internal object AnalyticsTracker {
    fun pushEvent(session: AuthFlowController, eventName: String, params: JSONObject) =
        session.trackEventWithParams(eventName, params, null, null)

    fun track(session: AuthFlowController, eventName: String, params: JSONObject) = pushEvent(session, eventName, params)

    fun logEvent(session: AuthFlowController, eventName: String, params: JSONObject) = pushEvent(session, eventName, params)
}
