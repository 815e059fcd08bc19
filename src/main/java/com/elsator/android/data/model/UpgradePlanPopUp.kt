/*
 * Bundles a popup title and image URL with two UpgradePlanData entries, the selected plan and the
 * upgrade plan, each nullable and written into the same Parcel as the outer object.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpgradePlanPopUp(
    @SerializedName("title")
    val title : String? = null,
    @SerializedName("image_url")
    val imageUrl : String? = null,
    @SerializedName("selected_plan_data")
    val selectedPlanData : UpgradePlanData? = null,
    @SerializedName("upgrade_plan_data")
    val upgradePlanData : UpgradePlanData? = null
) : Parcelable
