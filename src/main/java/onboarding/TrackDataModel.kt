/*
 * Gson model of one onboarding track, with its id, title and icon URL.
 */
package onboarding

import com.google.gson.annotations.SerializedName

data class TrackDataModel(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("home_icon")
    val imageUrl: String = ""
)
