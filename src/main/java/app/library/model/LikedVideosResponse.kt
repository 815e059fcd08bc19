package app.library.model

import com.elsator.android.data.model.Series

/**
 * Only nextPage may be absent or null; every other field is required when decoding.
 */
data class LikedVideosResponse(
    @field:J1.b("title")
    val title: String,

    @field:J1.b("series_list")
    val series: List<Series>,

    @field:J1.b("has_more")
    val hasMore: Boolean,

    @field:J1.b("next_page")
    val nextPage: Int?,

    @field:J1.b("status")
    val status: String
) {
    override fun toString(): String =
        "GetLikedVideosResponse(title=$title, series=$series, hasMore=$hasMore, nextPage=$nextPage, status=$status)"
}
