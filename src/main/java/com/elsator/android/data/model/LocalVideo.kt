/*
 * Describes a video on the device, including size, mime type and an optional thumbnail Bitmap, and
 * parcels it by hand. The Parcel constructor reads fields in the order writeToParcel writes them,
 * so both must change together. isFromFileManager is stored as a presence flag followed by its
 * value, so it can round-trip as null, true or false.
 */
package com.elsator.android.data.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class LocalVideo(
    var videoId: Long = 0,
    var videoTitle: String? = null,
    var videoArtist: String? = null,
    var videoDuration: Long = 0,
    var videoUri: String? = null,
    var dateModified: String? = null,
    val isHighlight: Boolean = false,
    val mediaSize: Long = 0,
    val isFromFileManager: Boolean? = false,
    val mimeType: String? = null,
    val thumbnail: Bitmap? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readParcelable(LocalVideo::class.java.classLoader)
    )

    /**
     * Sets only the mutable id, title, artist and date after the no-argument primary call, and the
     * val fields keep their defaults.
     */
    constructor(videoId: Long, videoTitle: String, videoArtist: String, dateModified: String) : this() {
        this.videoId = videoId
        this.videoTitle = videoTitle
        this.videoArtist = videoArtist
        this.videoDuration = videoDuration
        this.videoUri = videoUri
        this.dateModified = dateModified
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(videoId)
        parcel.writeString(videoTitle)
        parcel.writeString(videoArtist)
        parcel.writeLong(videoDuration)
        parcel.writeString(videoUri)
        parcel.writeString(dateModified)
        parcel.writeInt(if (isHighlight) 1 else 0)
        parcel.writeLong(mediaSize)
        // Up to two ints are written: 0 alone for null, or 1 then 1 or 0 for true or false.
        if (isFromFileManager == null) {
            parcel.writeInt(0) // false
        } else {
            parcel.writeInt(1) // true
            parcel.writeInt(if (isFromFileManager) 1 else 0)
        }
        parcel.writeString(mimeType)
        // The Bitmap is written as a nested Parcelable with its class name and resolved on read
        // with this class's loader, and a null thumbnail reads back as null.
        parcel.writeParcelable(thumbnail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalVideo> {
        override fun createFromParcel(parcel: Parcel): LocalVideo {
            return LocalVideo(parcel)
        }

        override fun newArray(size: Int): Array<LocalVideo?> {
            return arrayOfNulls(size)
        }
    }
}
