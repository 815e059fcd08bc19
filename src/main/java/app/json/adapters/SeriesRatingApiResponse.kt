/*
 * Gson maps the JSON keys "1" through "5" onto five nullable SeriesRatingOptions fields, each of
 * which stays null when its key is absent.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class SeriesRatingApiResponse(
    @SerializedName("1") var one: SeriesRatingOptions? = null,
    @SerializedName("2") var two: SeriesRatingOptions? = null,
    @SerializedName("3") var three: SeriesRatingOptions? = null,
    @SerializedName("4") var four: SeriesRatingOptions? = null,
    @SerializedName("5") var five: SeriesRatingOptions? = null,
)
