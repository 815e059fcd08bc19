package app.json.adapters

import gson.SerializedName

/**
 * Gson serializes upskillingType under the JSON key "booking_type".
 */
data class PreBookPlanRequestBody(
        @SerializedName("booking_type")
        val upskillingType: String? = null
)
