package com.prirador.v2.android.sdk.network.model

import org.json.JSONObject

/** One verified identity of the user (a phone number or an email) and the channel that verified it. */
data class Identity(
    val identityType: String?,
    val identityValue: String?,
    val channel: String?,
    val verified: Boolean?,
) {
    fun toJson(): JSONObject = JSONObject().put("identityType", identityType)
        .put("identityValue", identityValue).put("channel", channel).put("verified", verified)
}
