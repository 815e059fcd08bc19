/*
 * Holds one page of liked series decoded from JSON: a title, the series list, a has-more flag, an
 * optional next page number and a status string; the Gson key annotations use the same names as
 * its Moshi adapter.
 */
package app.library.model

import com.elsator.android.data.model.Series
import com.google.gson.annotations.SerializedName

data class LikedVideosResponse(
    @field:SerializedName("title")
    val title: String,

    @field:SerializedName("series_list")
    val series: List<Series>,

    @field:SerializedName("has_more")
    val hasMore: Boolean,

    @field:SerializedName("next_page")
    val nextPage: Int?,

    @field:SerializedName("status")
    val status: String
) {
    /**
     * The text starts with the label GetLikedVideosResponse, not the class name, and lists all
     * five fields.
     */
    override fun toString(): String =
        "GetLikedVideosResponse(title=$title, series=$series, hasMore=$hasMore, nextPage=$nextPage, status=$status)"
}
