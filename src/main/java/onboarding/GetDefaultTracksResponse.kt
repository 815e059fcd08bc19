/*
 * Payload of the default-tracks request. Its keys match those read by
 * GetDefaultTracksResponseJsonAdapter, which applies the default limit of 3 when
 * maximum_allowed_selections is absent or null.
 */
package onboarding

import com.google.gson.annotations.SerializedName

data class GetDefaultTracksResponse(
    @SerializedName("title") val title: String,
    @SerializedName("sub_title") val subTitle: String,
    @SerializedName("onboarding_items") val tracks: List<TrackDataModel>,
    @SerializedName("cta") val cta: String,
    @SerializedName("description") val description: String,
    @SerializedName("maximum_allowed_selections") val maximumAllowedSelections: Int = 3
)
