package app.auth

import android.content.Intent
import onetap.AuthInput
import onetap.PriradorResponse
import onetap.ResponseType
import org.json.JSONObject

/**
 * The one-tap SDK's entry points as the login screen calls them: [k] hands a redirect intent on,
 * [l] runs one headless request and turns each JSON result into a [PriradorResponse].
 */
object h {
    suspend fun k(intent: Intent) {
        LongclawSdk.handleNewIntent(intent)
    }

    suspend fun l(request: AuthInput, callback: (PriradorResponse) -> Unit) {
        LongclawSdk.startHeadless(request) { json -> callback(toResponse(json)) }
    }

    /** A result without a known responseType counts as the SDK's failure. */
    private fun toResponse(json: JSONObject?): PriradorResponse {
        val type = ResponseType.entries.find { it.name == json?.optString("responseType") }
            ?: return PriradorResponse.failure
        return PriradorResponse(type, json?.optJSONObject("response"), json?.optInt("statusCode"))
    }
}
