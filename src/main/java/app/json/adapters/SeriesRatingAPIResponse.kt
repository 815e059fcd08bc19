package app.json.adapters

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from the JSON keys "1" through "5".
 */
data class SeriesRatingAPIResponse(
    @SerializedName("1") var one: SeriesRating? = null,
    @SerializedName("2") var two: SeriesRating? = null,
    @SerializedName("3") var three: SeriesRating? = null,
    @SerializedName("4") var four: SeriesRating? = null,
    @SerializedName("5") var five: SeriesRating? = null,
)
