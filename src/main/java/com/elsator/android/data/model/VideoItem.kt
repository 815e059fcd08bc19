/*
 * Carries one video entry with a title, description, video URL, type and thumbnail, parsed by Gson
 * and passed between Android components as a Parcelable. All five fields are nullable strings
 * written in declaration order. VideoItemParcelCreator reads them back in that order and hands
 * them to the constructor by position.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoItem(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("video_url")
    val videoUrl: String? = null,

    @SerializedName("video_type")
    val videoType: String? = null,

    val thumbnail: String? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(title)
        writeString(description)
        writeString(videoUrl)
        writeString(videoType)
        writeString(thumbnail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItem> = VideoItemParcelCreator()
    }

    class VideoItemParcelCreator : Parcelable.Creator<VideoItem> {
        /**
         * Reads are positional, so swapping two writes above would silently swap values such as
         * videoUrl and videoType instead of failing.
         */
        override fun createFromParcel(parcel: Parcel): VideoItem {
            return VideoItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                )
        }

        override fun newArray(size: Int) = arrayOfNulls<VideoItem?>(size)
    }
}
