/*
 * Gson model of the onboarding track selection response, holding the screen texts, the selectable
 * tracks and the button labels.
 */
package onboarding

import com.google.gson.annotations.SerializedName

data class SelectOnboardingTrackResponse(
    @SerializedName("title")
    val title: String,

    @SerializedName("sub_title")
    val subTitle: String,

    @SerializedName("onboarding_items")
    val tracks: List<TrackDataModel>,

    @SerializedName("cta")
    val cta: String,

    @SerializedName("skip_cta")
    val skipCta: String
)
