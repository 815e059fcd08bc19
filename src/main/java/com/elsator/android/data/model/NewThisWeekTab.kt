/*
 * Holds one tab of the new-this-week row and parcels it together with its series.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One tab of the home feed's "new this week" row, with the series it lists. */
data class NewThisWeekTab(
    @SerializedName("type") val type: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("title") val title: String,
    @SerializedName("series_list") val seriesList: List<Series> = emptyList(),
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type)
        writeString(slug)
        writeString(title)
        // The count goes first so createFromParcel knows how many series follow; an empty list
        // writes 0 and nothing after it.
        writeInt(seriesList.size)
        seriesList.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NewThisWeekTab> {
        /**
         * The three strings were written from non-null properties, hence the !!. List(n) then
         * calls Series.CREATOR n times; for example, a count of 3 reads three series in a row.
         */
        override fun createFromParcel(parcel: Parcel): NewThisWeekTab = NewThisWeekTab(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { Series.CREATOR.createFromParcel(parcel) },
        )

        override fun newArray(size: Int): Array<NewThisWeekTab?> = arrayOfNulls(size)
    }
}
