/*
 * Holds an IP address, its nested location and a timezone, and writes all three into one JSON
 * object.
 */
package com.prirador.v2.android.sdk.network.model

import org.json.JSONObject

data class Network(
    val ip:String,
    val ipLocation:IpLocation,
    val timezone:String
) {
    fun toJson() = JSONObject().also {
        it.put("ip", ip)
        it.put("ipLocation", ipLocation.toJson())
        it.put("timezone", timezone)
    }
}
