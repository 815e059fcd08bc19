/*
 * Gson request body carrying two optional integers under preferred_daily_usage and
 * preferred_usage_time; learnDuration is private and read through getLearnDuration.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class PremiumOnboardingRequestBody(
    @SerializedName("preferred_daily_usage")
    private val learnDuration: Int? = null,
    @SerializedName("preferred_usage_time")
    val reminderOn: Int? = null,
) {
    fun getLearnDuration(): Int? {
        return learnDuration
    }
}
