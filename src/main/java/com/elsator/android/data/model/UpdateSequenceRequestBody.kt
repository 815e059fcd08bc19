/*
 * Pairs a nullable id list, keyed content_unit_ids, with a nullable add flag; both default to
 * null, and Parcelize makes the class Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateSequenceRequestBody(
    @SerializedName("content_unit_ids")
    val ids: List<Int>? = null,

    @SerializedName("add")
    val add: Boolean? = null,
) : Parcelable
