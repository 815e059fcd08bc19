/*
 * Holds a syllabus block parsed from JSON, with the snake_case keys mapped by SerializedName, and
 * lets it travel in an Android Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them: three strings, then the item list as a presence flag, count and
 * items, then the CTA as a presence flag and its own fields. Nested SyllabusItem and PremiumCta
 * data is written inline with no length prefix, so each must read back exactly what it writes.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Syllabus(
    val title: String? = null,
    val icon: String? = null,
    @SerializedName("sequence_prefix") val sequencePrefix: String? = null,
    @SerializedName("syllabus_items") val syllabusItems: List<SyllabusItem>? = null,
    val cta: PremiumCta? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then size, then each item
        if (parcel.readInt() == 0) null else {
            // The count exists only when the flag was nonzero, matching writeToParcel, which
            // writes no count for a null list; an empty list travels as 1, 0 and comes back empty
            // rather than null.
            val size = parcel.readInt()
            ArrayList<SyllabusItem>(size).apply {
                repeat(size) { add(SyllabusItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() != 0) PremiumCta.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(sequencePrefix)
        val items = syllabusItems
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: a list of two items is written as 1, 2, then the fields of each item in
            // list order.
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        val premiumCta = cta
        // A lone 0 makes the reader skip PremiumCta.CREATOR, so a missing CTA comes back as null.
        if (premiumCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            premiumCta.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Syllabus> {
        override fun createFromParcel(parcel: Parcel): Syllabus = Syllabus(parcel)
        override fun newArray(size: Int): Array<Syllabus?> = arrayOfNulls(size)
    }
}
