/*
 * Holds a paywall's plan, title and subtitle as read by Gson, and parcels them by hand. A flag int
 * marks whether a plan follows, then title and subtitle are written as strings, and the Parcel
 * constructor reads them back in that same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class LockedSeriesPaywall(
    @SerializedName("plan") var plan: PremiumItemPlan? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("sub_title") var subTitle: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copies the var into a local so the null check can smart-cast, which a mutable property
        // does not allow.
        val plan = plan
        if (plan == null) {
            parcel.writeInt(0) // false
        } else {
            parcel.writeInt(1) // true
            plan.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LockedSeriesPaywall> {
        override fun createFromParcel(parcel: Parcel): LockedSeriesPaywall {
            return LockedSeriesPaywall(parcel)
        }

        override fun newArray(size: Int): Array<LockedSeriesPaywall?> {
            return arrayOfNulls(size)
        }
    }
}
