/*
 * Carries a category slug, an optional search result index and a notification flag as a
 * hand-written Parcelable; writeToParcel and createFromParcel must keep the same field order, or
 * later fields are read from the wrong position.
 */
package com.elsator.android.views.videoActivity

import android.os.Parcel
import android.os.Parcelable

data class SeriesPlayerMetaData(
    val categorySlug: String? = null,
    val searchResultIndex: Int? = null,
    val isFromNotification: Boolean = false
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categorySlug)
        // 0 marks a missing index; 1 is followed by the index itself
        if (searchResultIndex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(searchResultIndex)
        }
        out.writeInt(if (isFromNotification) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when rebuilding it from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SeriesPlayerMetaData> {
        override fun createFromParcel(parcel: Parcel) =
            SeriesPlayerMetaData(
                categorySlug = parcel.readString(),
                searchResultIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                isFromNotification = parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<SeriesPlayerMetaData>(size)
    }
}
