/*
 * Holds a titled list of step strings and parcels them as a string followed by a string list,
 * which the creator reads back in that order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Steps info: a title and the list of steps
data class StepsToAccess(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("data")
    val data: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // A null list is written as a negative length, which createStringArrayList turns back into
        // null rather than into an empty list.
        out.writeStringList(data)
    }

    class StepsToAccessCreator : Parcelable.Creator<StepsToAccess> {
        override fun createFromParcel(parcel: Parcel) = StepsToAccess(
            parcel.readString(),
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int) = arrayOfNulls<StepsToAccess>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StepsToAccess> = StepsToAccessCreator()
    }
}
