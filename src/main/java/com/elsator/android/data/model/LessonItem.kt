/*
 * Carries a lesson's id, slug, title and duration, and makes it parcelable. Each nullable Int is
 * preceded by a flag int, while the strings rely on Parcel's own null handling.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

data class LessonItem(
    val id: Int? = null,
    val slug: String? = null,
    val title: String? = null,
    val duration: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only 0. An id of 42 writes 1 then 42, which tells the reader whether to
        // consume a second int.
        val itemId = id
        if (itemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemId)
        }
        parcel.writeString(slug)
        parcel.writeString(title)
        val itemDuration = duration
        if (itemDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemDuration)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LessonItem> {
        override fun createFromParcel(parcel: Parcel): LessonItem {
            return LessonItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LessonItem?> {
            return arrayOfNulls(size)
        }
    }
}
