/*
 * Declares a sink for named events with optional JSON parameters and info strings.
 */
package app.auth

import org.json.JSONObject

interface EventSink {
    fun pushEvent(
        eventName: String,
        params: JSONObject?,
        sdkLevelInfo: String? = null,
        nativeInfo: String? = null
    )
}
