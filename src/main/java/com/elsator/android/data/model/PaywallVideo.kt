/*
 * Describes a paywall video with an optional id, a duration kept as a string from the JSON key
 * "duration_s", and a video URL. It is flattened to a Parcel as a flagged id followed by the two
 * strings.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaywallVideo(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("duration_s")
    var duration: String? = null,

    @SerializedName("video_url")
    var videoUrl: String? = null,

    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null id writes only the 0 flag, so the constructor reads no value for it. id = 12
        // writes 1 then 12.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(duration)
        out.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaywallVideo> {
        override fun createFromParcel(parcel: Parcel): PaywallVideo {
            return PaywallVideo(parcel)
        }

        override fun newArray(size: Int): Array<PaywallVideo?> {
            return arrayOfNulls(size)
        }
    }

}
