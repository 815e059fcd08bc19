/*
 * Holds a user's tokens, status, timestamp, identities, device and network data, and serializes
 * them into one JSONObject with nested objects built by each part's own toJson.
 */
package com.prirador.v2.android.sdk.network.model

import org.json.JSONArray
import org.json.JSONObject

data class MerchantUserInfo(
    val deviceInfo: DeviceInfo,
    val idToken: String,
    val identities: List<Identity>,
    val network: Network,
    val status: String,
    val timestamp: String,
    val token: String,
    val userId: String
) {

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("idToken", idToken)
        json.put("status", status)
        json.put("timestamp", timestamp)
        json.put("token", token)
        json.put("userId", userId)
        json.put("deviceInfo", deviceInfo.toJson())
        // Identities go into a JSON array in list order; an empty list still writes the
        // "identities" key with an empty array.
        val jsonArray = JSONArray()
        for (identity in identities) {
            jsonArray.put(identity.toJson())
        }
        json.put("identities", jsonArray)
        json.put("network", network.toJson())
        return json
    }

}
