/*
 * Gson request body carrying install referrer and UTM medium and source strings, each null unless
 * set.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class InstallReferrerBody(
    @field:SerializedName("install_referrer") val installReferrer: String? = null,
    @field:SerializedName("utm_medium") val utmMedium: String? = null,
    @field:SerializedName("utm_source") val utmSource: String? = null,
)
