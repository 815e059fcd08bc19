/*
 * Holds a notification's three ids plus an optional uri and raw text, mapped from JSON by Gson and
 * made Parcelable so it can travel between Android components.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ElsatorNotification(
    @SerializedName("id") val id: Int,
    @SerializedName("notification_id") var notificationId: Int,
    @SerializedName("atomic_id") var atomicId: Int,
    @SerializedName("uri") var uri: String? = null,
    @SerializedName("raw") var raw: String? = null
) : Parcelable {
    /**
     * The three ids are non-null, so they are read without presence flags, in the same order
     * writeToParcel writes them, and the two strings follow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(notificationId)
        parcel.writeInt(atomicId)
        parcel.writeString(uri)
        parcel.writeString(raw)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElsatorNotification> {
        override fun createFromParcel(parcel: Parcel): ElsatorNotification {
            return ElsatorNotification(parcel)
        }

        override fun newArray(size: Int): Array<ElsatorNotification?> {
            return arrayOfNulls(size)
        }
    }
}
