/*
 * Holds a rejection reason and its date, which Gson reads from JSON, parcelled as two strings that
 * are written and read in the same order, reason first.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Rejection(
    @SerializedName("reason") val reason: String?,
    @SerializedName("rejected_on") val rejectedOn: String?
) : Parcelable {
    class RejectionCreator : Parcelable.Creator<Rejection> {
        override fun createFromParcel(source: Parcel) = Rejection(source)
        override fun newArray(size: Int) = arrayOfNulls<Rejection?>(size)
    }

    /**
     * Swapping these reads would put the date in reason and the reason in rejectedOn.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
        dest.writeString(rejectedOn)
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<Rejection> = RejectionCreator()
    }
}
