package com.prirador.v2.android.sdk.network.model

import org.json.JSONObject

/** The session a one-tap login opened. */
data class SessionInfo(
    val sessionToken: String?,
) {
    fun toJson(): JSONObject = JSONObject().put("sessionToken", sessionToken)
}
