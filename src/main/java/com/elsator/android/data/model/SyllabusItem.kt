/*
 * Models one syllabus topic with its subtopic strings and a mutable isExpanded flag. It is
 * parcelled as the topic, then the string list, then the flag as 0 or 1, and the Parcel
 * constructor reads them back in that same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

data class SyllabusItem(
    val topic: String? = null,
    val subtopics: List<String>? = null,
    var isExpanded: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topic)
        // writeStringList accepts a null list, and createStringArrayList then returns null.
        parcel.writeStringList(subtopics)
        parcel.writeInt(if (isExpanded) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SyllabusItem> {
        override fun createFromParcel(parcel: Parcel): SyllabusItem = SyllabusItem(parcel)
        override fun newArray(size: Int): Array<SyllabusItem?> = arrayOfNulls(size)
    }
}
