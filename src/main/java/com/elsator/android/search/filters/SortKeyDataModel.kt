/*
 * Holds one sort option: the key sent as sort_by and its display title. It is parcelled as two
 * strings in that order.
 */
package com.elsator.android.search.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SortKeyDataModel(
    @SerializedName("sort_by")
    val sortBy: String,
    @SerializedName("title")
    val title: String,
) : Parcelable {
    /**
     * Reads sortBy and then title, as writeToParcel writes them. A null string in either field
     * makes the !! operator throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sortBy)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gives Android the factory it needs to rebuild the object, and arrays of it, from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SortKeyDataModel> {
        override fun createFromParcel(parcel: Parcel): SortKeyDataModel {
            return SortKeyDataModel(parcel)
        }

        override fun newArray(size: Int): Array<SortKeyDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
