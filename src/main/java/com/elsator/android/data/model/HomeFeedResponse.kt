/*
 * Top-level home feed reply, holding a nullable list of feed items read from the "items" key.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class HomeFeedResponse(
    @SerializedName("items")
    val items : List<HomeFeedDataItem>? = null,
) : Parcelable
