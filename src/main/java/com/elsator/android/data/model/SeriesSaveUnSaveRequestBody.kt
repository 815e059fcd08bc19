/*
 * Request body that saves or unsaves a series by numeric id, with the choice carried in an action
 * string.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeriesSaveUnSaveRequestBody(
    @SerializedName("series_id")
    val seriesId: Int? = null,
    @SerializedName("action")
    val action: String? = null
) : Parcelable
