package app.auth

import org.json.JSONObject

/**
 * Returns a callback that tracks a headless response analytics event with the supplied
 * event params and two string metadata fields.
 */
internal fun headlessResponseCallback(session: AuthFlowController) = { params: JSONObject, str1: String?, str2: String? ->
    val event = "native_headless_response_android_headless_sdk"
    session.trackEventWithParams(event, params, str1, str2)
}
