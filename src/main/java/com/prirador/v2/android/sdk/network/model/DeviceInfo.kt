/*
 * Holds the user agent, platform and vendor; toJson writes each under its field's name and leaves
 * out null ones.
 */
package com.prirador.v2.android.sdk.network.model

import org.json.JSONObject

/** The device a login came from. */
data class DeviceInfo(
    val userAgent: String?,
    val platform: String?,
    val vendor: String?,
) {
    fun toJson(): JSONObject =
        JSONObject().put("userAgent", userAgent).put("platform", platform).put("vendor", vendor)
}
