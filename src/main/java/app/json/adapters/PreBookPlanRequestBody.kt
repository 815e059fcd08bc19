/*
 * Gson-serialized body with one optional string sent under the key booking_type.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class PreBookPlanRequestBody(
        @SerializedName("booking_type")
        val upskillingType: String? = null
)
