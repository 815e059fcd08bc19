/*
 * Pairs an optional resource number and title with an optional Series for a banner item, with Gson
 * giving the JSON keys and Parcelable support. The series is nested inline in the same Parcel,
 * after its own presence flag, rather than stored as a separate parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScrollingBannerData (
        @SerializedName("resource") var resource: Int? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("series") var series: Series? = null
): Parcelable{
    /**
     * Named arguments are still evaluated in the order written, so each flag is read before its
     * value; reading the series relies on Series.CREATOR consuming exactly what
     * Series.writeToParcel produced.
     */
    constructor(parcel: Parcel) : this(
            resource = if (parcel.readInt() == 0) null else parcel.readInt(),
            title = parcel.readString(),
            series = if (parcel.readInt() != 0) Series.CREATOR.createFromParcel(parcel) else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag
        resource?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(title)
        series?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScrollingBannerData> {
        override fun createFromParcel(parcel: Parcel): ScrollingBannerData {
            return ScrollingBannerData(parcel)
        }

        override fun newArray(size: Int): Array<ScrollingBannerData?> {
            return arrayOfNulls(size)
        }
    }
}
