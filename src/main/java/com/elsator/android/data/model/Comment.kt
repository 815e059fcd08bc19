/*
 * Holds one comment parsed by Gson, linked by id to a content unit, series or post. Its reply and
 * like counts and its like and dislike flags are vars, so callers can change them in place after a
 * user acts.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data class equality covers the constructor vars, so changing nLikes or isLiked changes how a
 * comment compares; commentId isn't in the constructor and is left out.
 */
@Parcelize
data class Comment(
    @SerializedName("text") val text: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("content_unit_id") val contentUnitId: Int? = null,
    @SerializedName("series_id") val seriesId: Int? = null,
    @SerializedName("post_id") val postId: Int? = null,
    @SerializedName("n_replies") var nReplies: Int? = null,
    @SerializedName("n_likes") var nLikes: Int? = null,
    @SerializedName("created_on") val createdOn: String? = null,
    @SerializedName("is_liked") var isLiked: Boolean? = null,
    @SerializedName("is_disliked") var isDisliked: Boolean? = null,
    @SerializedName("profile") var profile: User? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("has_more") var hasMore: Boolean? = null
) : Parcelable {
    /** The comment's id, under the name the comment screens read it by. */
    val commentId: Int? get() = id

    /**
     * Sets the flag to false, not null, and leaves isLiked and nLikes unchanged.
     */
    fun resetDisliked() {
        isDisliked = false
    }
}
