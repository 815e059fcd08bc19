/*
 * Holds a location made of city, continent, country, coordinates, postal code and subdivisions,
 * and writes it out as an org.json object whose nested parts come from their own toJson methods.
 */
package com.prirador.v2.android.sdk.network.model

import org.json.JSONObject

data class IpLocation(
    val city: City,
    val continent: Continent,
    val country: Country,
    val latitude: Double,
    val longitude: Double,
    val postalCode: String,
    val subdivisions: Subdivisions
) {
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("city", city.toJson())
        json.put("continent", continent.toJson())
        json.put("country", country.toJson())
        // Android's JSONObject.put throws JSONException when latitude or longitude is NaN or
        // infinite.
        json.put("latitude", latitude)
        json.put("longitude", longitude)
        json.put("postalCode", postalCode)
        json.put("subdivisions", subdivisions.toJson())
        return json
    }
}
