/*
 * Wraps a nullable list of ints that Gson reads and writes under the key series_ids; Parcelize
 * makes it Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateOnboardingSeriesRequestBody(
    @SerializedName("series_ids")
    val ids: List<Int>? = null,
) : Parcelable
