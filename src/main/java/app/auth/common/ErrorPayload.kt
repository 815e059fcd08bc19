package app.auth.common

import org.json.JSONObject

/** Error reported for a failed request: numeric code, message and the data sent with it. */
data class ErrorPayload(val code: Int, val message: String, val data: JSONObject) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("statusCode", code)
        put("message", message)
        put("data", data)
    }
}
