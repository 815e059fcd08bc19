/*
 * Holds one step of a refer-and-earn payout, which Gson decodes and which is parcelled as part of
 * ReferAndEarnPayout's step list. Its four strings are written in order and then its two flags as
 * ints, 1 for true and 0 for false, with no null markers, so the reader must take exactly six
 * values.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReferAndEarnPayoutStep(
    val title: String? = null,
    @SerializedName("sub_title") val subTitle: String? = null,
    val link: String? = null,
    val cta: String? = null,
    @SerializedName("is_selected") val isSelected: Boolean = false,
    @SerializedName("is_completed") val isCompleted: Boolean = false,
) : Parcelable {
    class ReferAndEarnPayoutStepCreator : Parcelable.Creator<ReferAndEarnPayoutStep> {
        override fun createFromParcel(source: Parcel) = ReferAndEarnPayoutStep(source)
        override fun newArray(size: Int) = arrayOfNulls<ReferAndEarnPayoutStep?>(size)
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(link)
        dest.writeString(cta)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isCompleted) 1 else 0)
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<ReferAndEarnPayoutStep> =
            ReferAndEarnPayoutStepCreator()
    }
}
