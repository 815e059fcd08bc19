package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** What an order for an expert's plan tells the payment screen to show in its expert nudge. */
@Parcelize
data class ExpertPlanInfo(
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("nudge_text") val nudgeText: String? = null
) : Parcelable
