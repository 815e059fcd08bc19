/*
 * Request body for a share event, naming the shared item by its id and a type string.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareRequestBody(
    @SerializedName("item_id")
    val itemId: Int? = null,
    @SerializedName("item_type")
    val itemType: String? = null
) : Parcelable
