/*
 * Holds a trailer's media URLs, its durations in seconds and a mutable played flag, with JSON keys
 * mapped through Gson's SerializedName, and lets the object cross Android Parcel boundaries.
 * writeToParcel and createFromParcel must handle the same six values in the same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Trailer(
        @SerializedName("media_url")
        val mediaUrl: String? = null,
        @SerializedName("preview_media_url")
        val previewMediaUrl: String? = null,
        @SerializedName("original_media_url")
        val originalMediaUrl: String? = null,
        @SerializedName("duration_s")
        val durationS: Long = 0,
        @SerializedName("paywall_popup_open_in")
        val popupOpenDurationS: Long = 0,
        var played: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaUrl)
        parcel.writeString(previewMediaUrl)
        parcel.writeString(originalMediaUrl)
        parcel.writeLong(durationS)
        parcel.writeLong(popupOpenDurationS)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and createFromParcel turns
        // any nonzero value back into true.
        parcel.writeInt(if (played) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Trailer> {
        override fun createFromParcel(parcel: Parcel): Trailer {
            // Arguments are read by position in write order, so swapping the two readLong calls
            // would silently exchange durationS and popupOpenDurationS.
            return Trailer(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Trailer?> {
            return arrayOfNulls(size)
        }
    }
}
