/*
 * Holds title, question, colour and a list of feedbacks strings, each bound to its same-named JSON
 * key through Gson's SerializedName. Only feedbacks has no default.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class SeriesRatingOptions(
    @SerializedName("title") var title: String? = null,
    @SerializedName("question") var question: String? = null,
    @SerializedName("colour") var colour: String? = null,
    @SerializedName("feedbacks") var feedbacks: List<String>,
)
