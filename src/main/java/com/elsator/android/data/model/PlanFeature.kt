/*
 * Holds one plan feature's title, icon, color and benefit type, all mutable and nullable. Gson
 * fills them, and they pass through a Parcel as four strings in declaration order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlanFeature(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("color")
    var color: String? = null,

    @SerializedName("benefit_type")
    var benefitType: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString( title)
        out.writeString( icon)
        out.writeString( color)
        out.writeString( benefitType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanFeature> {
        override fun createFromParcel(parcel: Parcel): PlanFeature {
            // The constructor arguments are positional, so these reads must keep the title, icon,
            // color, benefitType order of writeToParcel. A new field must be added at the same
            // spot in both.
            return PlanFeature(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlanFeature?> {
            return arrayOfNulls(size)
        }
    }
}
