/*
 * Holds a title, a list of referred profiles and a has_more flag, with Gson names for the last
 * two.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class ReferAndEarnTracker(
	val title: String? = null,

	@field:SerializedName("referred_profiles")
	val referredProfiles: ArrayList<ReferAndEarnProfile>? = null,

	@field:SerializedName("has_more")
	val hasMore: Boolean? = null,
)
