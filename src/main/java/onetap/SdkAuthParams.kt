/*
 * Sign-in request options that toJson serializes field by field; authorizedAccounts defaults to
 * false, and autoSelectable and verifiedPhone to true.
 */
package onetap

import org.json.JSONArray
import org.json.JSONObject

data class SdkAuthParams(
    val nonce: String,
    val clientId: String,
    val channelType:ChannelType,
    val permissions: List<String>,
    val authorizedAccounts: Boolean = false,
    val autoSelectable: Boolean = true,
    val verifiedPhone: Boolean = true,
) {
    fun toJson(): JSONObject {
            val json = JSONObject()
            json.put("nonce", nonce)
            json.put("clientId", clientId)
            json.put("channelType", channelType)
            // The list is wrapped so that permissions serialize as a JSON array.
            json.put("permissions", JSONArray(permissions))
            json.put("authorizedAccounts", authorizedAccounts)
            json.put("autoSelectable", autoSelectable)
            json.put("verifiedPhone", verifiedPhone)
            return json
    }
}
