/*
 * Carries a count and a message for a remaining-series strip, which Gson decodes and which is
 * parcelled as an int followed by a string.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemainingSeriesStrip(
    @SerializedName("count") var count: Int = 0,
    @SerializedName("message") var message: String? = null
) : Parcelable {
    class RemainingSeriesStripCreator : Parcelable.Creator<RemainingSeriesStrip> {
        override fun createFromParcel(source: Parcel) = RemainingSeriesStrip(source)
        override fun newArray(size: Int) = arrayOfNulls<RemainingSeriesStrip?>(size)
    }

    /**
     * The count is always written, so no null marker comes before it, and a strip with the default
     * 0 comes back as 0. A null message goes through writeString and comes back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<RemainingSeriesStrip> =
            RemainingSeriesStripCreator()
    }
}
