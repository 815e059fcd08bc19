/*
 * Groups the media links of one video, parsed by Gson from snake_case keys, and parcels them as
 * seven nullable strings. writeToParcel and VideoUrlParcelCreator share one fixed order, which
 * also matches the constructor parameter order. alternateUrl is derived from adaptiveMediaUrl and
 * is not parcelled on its own.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoURL(
    @SerializedName("url")
    val url: String? = null,

    @SerializedName("hls_media_url")
    var hlsMediaURL: String? = null,

    @SerializedName("share_media_url")
    var shareMediaURL: String? = null,


    @SerializedName("abs_media_url")
    val absMediaURL: String? = null,

    @SerializedName("txt_media_url")
    val txtMediaUrl: String? = null,

    @SerializedName("adaptive_media_url")
    val adaptiveMediaUrl: String? = null,

    @SerializedName("srt_media_url")
    val srtMediaURL: String? = null,

): Parcelable {
    /** The other stream of this video (its adaptive one), played when asked for. */
    val alternateUrl: String? get() = adaptiveMediaUrl

    override fun describeContents() = 0

    /**
     * hlsMediaURL and shareMediaURL are vars, so the parcel records their values at the moment of
     * writing, which may differ from those parsed from JSON.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(url)
        writeString(hlsMediaURL)
        writeString(shareMediaURL)
        writeString(absMediaURL)
        writeString(txtMediaUrl)
        writeString(adaptiveMediaUrl)
        writeString(srtMediaURL)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoURL> = VideoUrlParcelCreator()
    }

    class VideoUrlParcelCreator : Parcelable.Creator<VideoURL> {
        /**
         * The seven reads map by position: the sixth string becomes adaptiveMediaUrl, and
         * therefore what alternateUrl returns on the rebuilt object.
         */
        override fun createFromParcel(parcel: Parcel): VideoURL {
            return VideoURL(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VideoURL?>(size)
    }

}
