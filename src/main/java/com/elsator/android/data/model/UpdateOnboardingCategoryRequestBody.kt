/*
 * Holds one nullable category id that Gson maps to the JSON key category_id; Parcelize makes it
 * Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateOnboardingCategoryRequestBody(
    @SerializedName("category_id")
    val categoryId: Int? = null,
) : Parcelable
