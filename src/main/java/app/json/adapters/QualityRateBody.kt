/*
 * Gson request body with one quality flag, false unless given.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class QualityRateBody(
    @field:SerializedName("quality") val quality: Boolean = false
)
