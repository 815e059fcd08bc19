/*
 * Bundles a titled list of Series, parsed by Gson from "series_list" and "title", and flattens it
 * into a Parcel as a count, then each series through its own writeToParcel, then the title.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AutoplaySeries(
    @SerializedName("series_list")
    val seriesList: List<Series>,
    @SerializedName("title")
    val title: String
) : Parcelable {
    /**
     * Reads the count and calls Series.CREATOR that many times, so each call must consume exactly
     * what Series.writeToParcel wrote; with a count of 0 the list is empty and only the title
     * follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<Series>(size).apply {
                repeat(size) { add(Series.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Count followed by each element, without per-item null markers
        parcel.writeInt(seriesList.size)
        for (series in seriesList) {
            series.writeToParcel(parcel, flags)
        }
        // The title comes after every series, so it is read only once all elements have been
        // consumed.
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoplaySeries> {
        override fun createFromParcel(parcel: Parcel): AutoplaySeries {
            return AutoplaySeries(parcel)
        }

        override fun newArray(size: Int): Array<AutoplaySeries?> {
            return arrayOfNulls(size)
        }
    }
}
