/*
 * Nullable group id, title and slug, mapped from JSON by Gson and parcelable across Android
 * components.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class Group(
    @SerializedName("id") val id : Int? = null,
    @SerializedName("title") val title : String? = null,
    @SerializedName("slug") val slug : String? = null
) : Parcelable
