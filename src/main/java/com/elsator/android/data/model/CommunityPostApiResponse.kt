/*
 * Wraps a community API reply that may hold a page of posts or a single post, with any answer,
 * comments or communities left null when absent; showAds and hasMore default to false.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityPostApiResponse(
    @SerializedName("posts") val posts: List<CommunityPost>? = null,
    val post: CommunityPost? = null,
    @SerializedName("show_ads") val showAds: Boolean = false,
    @SerializedName("renewal_strip") val renewalStrip: Renewal? = null,
    val answer: Answer? = null,
    val comments: List<Comment>? = null,
    val communities: List<ElsatorCommunity>? = null,
    @SerializedName("has_more") val hasMore: Boolean = false
) : Parcelable
