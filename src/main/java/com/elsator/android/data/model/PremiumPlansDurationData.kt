/*
 * Describes one duration option for premium plans: a title, a selection state, benefit features
 * and the plans offered. Gson fills it from JSON, and it passes between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must walk the fields in the same order: two
 * strings, the optional flag, then each list. Each list is written as a presence flag, a count and
 * that many nested records, each written by the element's own writeToParcel.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PremiumPlansDurationData(
    @SerializedName("title") var title: String? = null,
    @SerializedName("plan_duration") var planDuration: String? = null,
    @SerializedName("is_selected") var isSelected: Boolean? = null,
    @SerializedName("benefits") var benefits: MutableList<PlanFeature>? = null,
    @SerializedName("plans") val plans: MutableList<PremiumItemPlan>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<PlanFeature>(size).apply {
                repeat(size) { add(PlanFeature.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<PremiumItemPlan>(size).apply {
                // Each PremiumItemPlan is rebuilt through the creator that kotlinx.parcelize's
                // parcelableCreator looks up for that type.
                repeat(size) { add(parcelableCreator<PremiumItemPlan>().createFromParcel(parcel)) }
            }
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(planDuration)
            // Nullable values are preceded by a presence flag
            val selected = isSelected
            if (selected == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (selected) 1 else 0)
            }
            val benefitList = benefits
            if (benefitList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(benefitList.size)
                for (benefit in benefitList) {
                    benefit.writeToParcel(parcel, flags)
                }
            }
            if (plans == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(plans.size)
                for (plan in plans) {
                    plan.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PremiumPlansDurationData> {
            override fun createFromParcel(parcel: Parcel): PremiumPlansDurationData {
                return PremiumPlansDurationData(parcel)
            }

            override fun newArray(size: Int): Array<PremiumPlansDurationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
