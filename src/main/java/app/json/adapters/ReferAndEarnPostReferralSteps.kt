/*
 * Holds the post-referral steps content, decoded with Gson.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ReferAndEarnPostReferralSteps(
    val title: String? = null,
    @field:SerializedName("sub_text") val subTitle: String? = null,
    @field:SerializedName("series_cta") val seriesCta: String? = null,
    @field:SerializedName("series_url") val seriesURL: String? = null,
    val steps: ArrayList<ReferAndEarnStep>? = null,
    val icon: String? = null
)
