/*
 * Describes a call-to-action attached to a video, parsed by Gson and parcelled field by field. The
 * writer and VideoCtaParcelCreator share one fixed order of three strings and then an int, with no
 * presence markers, since Parcel's writeString and readString carry null themselves.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoCta(
    @SerializedName("cta")
    val cta: String? = null,

    @SerializedName("icon_url")
    val icon: String? = null,

    val link: String? = null,

    @SerializedName("display_second")
    val displaySecond: Int = 0,

): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(cta)
        writeString(icon)
        writeString(link)
        // The int is written last, so createFromParcel must read it last, after the three strings.
        writeInt(displaySecond)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCta> = VideoCtaParcelCreator()
    }

    class VideoCtaParcelCreator : Parcelable.Creator<VideoCta> {
        override fun createFromParcel(parcel: Parcel): VideoCta {
            return VideoCta(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),

            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VideoCta?>(size)
    }

}
