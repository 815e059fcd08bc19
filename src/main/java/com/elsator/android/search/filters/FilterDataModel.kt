/*
 * Holds one filter option mapped from the JSON keys title, slug and icon. It is written to and
 * read from a Parcel in that field order, so the Parcel constructor and writeToParcel must change
 * together.
 */
package com.elsator.android.search.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterDataModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("icon")
    val icon: String? = null,
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. Title and slug must be non-null strings, or the !!
     * operator throws. The icon may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(slug)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FilterDataModel> {
        override fun createFromParcel(parcel: Parcel): FilterDataModel {
            return FilterDataModel(parcel)
        }

        override fun newArray(size: Int): Array<FilterDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
