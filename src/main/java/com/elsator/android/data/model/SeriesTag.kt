/*
 * Parcelable tag attached to a series, with its id, display title and slug all nullable and
 * defaulting to null.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeriesTag(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("slug") val slug: String? = null
) : Parcelable
