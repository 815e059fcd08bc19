/*
 * One Gson-parsed home feed entry: a type string, optional content lists and references, a
 * has-more flag and an index.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeFeedDataItem(
    @SerializedName("type") var type: String?,
    @SerializedName("units") var units: List<VideoContentUnit>? = null,
    @SerializedName("top_comment") var comment: Comment? = null,
    @SerializedName("creator") var creator: User? = null,
    @SerializedName("series") var series: Series? = null,
    @SerializedName("has_more") var hasMore: Boolean = false,
    @SerializedName("index") var index: Int = -1,
) : Parcelable {
    /**
     * Gives an empty type and null content, while hasMore and index keep their defaults of false
     * and -1.
     */
    constructor() : this("", null, null, null, null)
}
