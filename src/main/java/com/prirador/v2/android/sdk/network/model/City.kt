package com.prirador.v2.android.sdk.network.model

import org.json.JSONObject

/** A place of the IP location, by name and code. */
data class City(
    val name: String?,
    val code: String?,
) {
    fun toJson(): JSONObject = JSONObject().put("name", name).put("code", code)
}
