package com.prirador.v2.android.sdk.network.model

import org.json.JSONObject

/** The Firebase sign-in token a one-tap login hands back, when the merchant uses Firebase. */
data class FirebaseInfo(
    val firebaseToken: String?,
) {
    fun toJson(): JSONObject = JSONObject().put("firebaseToken", firebaseToken)
}
