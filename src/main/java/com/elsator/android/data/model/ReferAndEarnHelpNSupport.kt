/*
 * Holds the refer-and-earn help section, read from JSON by Gson and passed along as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only title can be read outside the class, yet Gson fills the private fields by reflection and
 * Parcelize writes all five.
 */
@Parcelize
data class ReferAndEarnHelpNSupport(
    val title: String? = null,
    @SerializedName("sub_title")
    private val subTitle: String? = null,
    @SerializedName("series_cta")
    private val seriesCTA: String? = null,
    @SerializedName("series_url")
    private val seriesURL: String? = null,
    @SerializedName("support_cta")
    private val supportCTA: String? = null
): Parcelable
