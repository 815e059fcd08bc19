/*
 * Carries an optional color and text string and makes the pair Parcelable so Android can pass it
 * between components, writing and reading both strings in one fixed order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

data class ElsatorBite(
    val color: String? = null,
    val text: String? = null
): Parcelable {
    /**
     * Reads color then text, matching writeToParcel; swapping either side would swap the two
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElsatorBite> {
        override fun createFromParcel(parcel: Parcel): ElsatorBite {
            return ElsatorBite(parcel)
        }

        override fun newArray(size: Int): Array<ElsatorBite?> {
            return arrayOfNulls(size)
        }
    }
}
