/*
 * Models one answer with its text, user, question, like and share counters, link, duration and
 * content. Properties without @SerializedName use their own names as JSON keys. @Parcelize
 * generates the parceling, so every property type must itself be parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Parcelize
data class Answer(
    @SerializedName("text") val text: String? = null,
    @JvmField val id: Int? = null,
    @SerializedName("created_on") val createdOn: String? = null,
    @JvmField val image: String? = null,
    @JvmField val user: User? = null,
    @JvmField val question: Question? = null,
    @SerializedName("is_liked") var isLiked: Boolean? = null,
    @SerializedName("n_likes") var nLikes: Int? = null,
    @SerializedName("n_comments") var nComments: Int? = null,
    @SerializedName("n_shares") var nShares: Int? = null,
    @SerializedName("short_link") var shortLink: String? = null,
    @SerializedName("duration_s") var duration: Long? = null,
    @JvmField val content: VideoURL? = null
): Parcelable
