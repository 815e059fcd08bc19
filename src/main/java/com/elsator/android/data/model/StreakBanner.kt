/*
 * Holds a title and subtitle that Gson fills from JSON and that pass through a Parcel as two
 * strings.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreakBanner(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
    }

    class StreakBannerCreator : Parcelable.Creator<StreakBanner> {
        /**
         * The strings are read in the order they were written, title first; swapping them would
         * exchange the two texts without any error.
         */
        override fun createFromParcel(parcel: Parcel) = StreakBanner(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<StreakBanner>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreakBanner> = StreakBannerCreator()
    }

}
