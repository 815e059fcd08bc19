/*
 * Holds one community post read by Gson from JSON, with keys taken from @SerializedName or else
 * the property name, and passable between Android components through the Parcelable code that
 * @Parcelize generates.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * nComments reads the n_replies key, and the var counts and flags can be changed in place after
 * parsing; isPremium alone is non-null and defaults to false.
 */
@Parcelize
data class CommunityPost(
    @SerializedName("text") val text: String? = null,
    val id: Int? = null,
    @SerializedName("created_on") val createdOn: String? = null,
    val image: String? = null,
    val user: User? = null,
    @SerializedName("n_likes") var nLikes: Int? = null,
    @SerializedName("n_replies") var nComments: Int? = null,
    @SerializedName("is_liked") var isLiked: Boolean? = null,
    @SerializedName("top_comment") var comment: Comment? = null,
    @SerializedName("short_link") var shortLink: String? = null,
    val community: ElsatorCommunity? = null,
    @SerializedName("duration_s") var duration: Long? = null,
    val content: VideoURL? = null,
    @SerializedName("is_premium")    var isPremium: Boolean = false,
    @SerializedName("premium_message") val premiumMessage: String? = null,
    @SerializedName("content_type") val contentType: String? = null,
    val tag: String? = null,
    val type: String? = null,
    @SerializedName("share_message") val shareMessage: String? = null,
) : Parcelable
