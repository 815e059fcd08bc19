/*
 * Holds an instrument type and intent URL from the JSON reply and flattens them into a Parcel as
 * two strings, usually nested inside PhonePeInitiateData's parcel.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhonePeInstrument(
    @SerializedName("type") val type: String? = null,
    @SerializedName("intent_url") val intentUrl: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString( type)
        out.writeString( intentUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhonePeInstrument> {
        override fun createFromParcel(parcel: Parcel): PhonePeInstrument {
            // Reads type and then intentUrl, the order writeToParcel used. A null string written
            // out comes back as null.
            return PhonePeInstrument(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PhonePeInstrument?> {
            return arrayOfNulls(size)
        }
    }
}
