/*
 * Request body for a series review, naming the series by its slug and not a numeric id.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * like and dislike are separate nullable flags, each set independently of the other.
 */
@Parcelize
data class SeriesReviewRequestBody(
    @SerializedName("series_slug")
    val seriesSlug: String? = null,
    @SerializedName("like")
    val like: Boolean? = null,
    @SerializedName("dislike")
    val dislike: Boolean? = null,
    @SerializedName("review")
    val review: String? = null
) : Parcelable
