/*
 * Models a topic entry parsed from JSON and carries it through a Parcel. Strings are written
 * directly, but the nullable id and the two nullable Booleans each get a presence int before the
 * value, because Parcel has no nullable int. The Parcel constructor reads the same sequence in the
 * same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Topic(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("selected") var selected: Boolean? = false,
    @SerializedName("image") var image: String? = null,
    @SerializedName("contains_intro_series") var containsIntroSeries: Boolean? = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable values are written as a presence flag followed by the value
        val topicId = id
        if (topicId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topicId)
        }
        parcel.writeString(title)
        parcel.writeString(slug)
        val isSelected = selected
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        parcel.writeString(image)
        // containsIntroSeries uses the same three-way encoding as selected and is the last value
        // in the parcel, after image.
        val hasIntroSeries = containsIntroSeries
        if (hasIntroSeries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasIntroSeries) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic = Topic(parcel)
        override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
    }
}
