package app.auth.common

import android.app.Activity
import onetap.PriradorResponse
import org.json.JSONObject

/** Builds the login SDK's error bodies and event maps, and hands responses on as JSON. */
object ErrorResponses {
    fun errorJson(errorCode: String, errorMessage: String): JSONObject =
        JSONObject().put("errorCode", errorCode).put("errorMessage", errorMessage)

    fun errorResponse(errorCode: String, errorMessage: String): JSONObject = errorJson(errorCode, errorMessage)

    /** The response as one JSON object: its type, status and body. */
    fun toJson(response: PriradorResponse): JSONObject = JSONObject().apply {
        put("responseType", response.responseType.name)
        put("statusCode", response.statusCode)
        put("response", response.response)
    }

    fun sendResult(response: PriradorResponse, callback: (JSONObject) -> Unit) = callback(toJson(response))

    /** Reports a response through the headless event callback, with its JSON as params. */
    fun dispatch(response: PriradorResponse, callback: (JSONObject, String?, String?) -> Unit) =
        callback(toJson(response), null, null)

    fun buildEventMap(eventName: String, params: JSONObject, activity: Activity): JSONObject = JSONObject().apply {
        put("eventName", eventName)
        put("params", params.toString())
        put("packageName", activity.packageName)
        put("timestamp", System.currentTimeMillis().toString())
    }
}
