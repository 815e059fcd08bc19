/*
 * Groups optional nested info objects with a status and token, and serializes only the nested
 * objects.
 */
package com.prirador.v2.android.sdk.network.model

import org.json.JSONObject

data class OneTap(
    val firebaseInfo: FirebaseInfo?,
    val merchantUserInfo: MerchantUserInfo?,
    val sessionInfo: SessionInfo?,
    val status: String,
    val token: String,
) {
    fun toJson(): JSONObject {
        return JSONObject().also {
            it.put("firebaseInfo", firebaseInfo?.toJson())
            it.put("sessionInfo", sessionInfo?.toJson())
            // Merchant user info goes under the key "data"; with Android's JSONObject, a null
            // value leaves that key out.
            it.put("data", merchantUserInfo?.toJson())
        }
    }
}
