/*
 * Holds one choice with an optional label and an integer value, read from JSON keys "text" and
 * "value" and parcelled as a string followed by an int.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Option(

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("value")
    val value: Int = 0,

    ) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. A null text round-trips as null through
     * readString.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(parcel)
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }

}
