/*
 * Carries a quiz outcome and its coupon details, parsed from JSON by Gson and made Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only subTitle, couponCode and couponText need SerializedName, because their JSON keys differ.
 */
@Parcelize
data class QuizResult(
    val title: String? = null,
    @SerializedName("sub_title")
    var subTitle: String? = null,
    @SerializedName("coupon_code")
    var couponCode: String? = null,
    @SerializedName("coupon_text")
    var couponText: String? = null,
    val status: String? = null,
    val expiry: String? = null
): Parcelable
