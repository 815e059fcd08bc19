/*
 * Carries a video's duration in seconds, its URL and its loader image URL, parsed by Gson. It is
 * parceled by hand, with a flag int before the optional duration so that null survives the round
 * trip.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaDetails(
    @SerializedName("video_duration_s") val videoDurationS: Int? = null,
    @SerializedName("video_url") val videoUrl: String? = null,
    @SerializedName("video_loader_image_url") val videoLoaderImageUrl: String? = null,
) : Parcelable {
    /**
     * Reads the flag first: 0 gives a null duration without consuming another int, and otherwise
     * the next int is the seconds value, so ints 1, 90 give 90.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (videoDurationS == null) {
            parcel.writeInt(0) // false
        } else {
            parcel.writeInt(1) // true
            parcel.writeInt(videoDurationS)
        }
        parcel.writeString(videoUrl)
        parcel.writeString(videoLoaderImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaDetails> {
        override fun createFromParcel(parcel: Parcel): MediaDetails {
            return MediaDetails(parcel)
        }

        override fun newArray(size: Int): Array<MediaDetails?> {
            return arrayOfNulls(size)
        }
    }
}
