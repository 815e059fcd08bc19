/*
 * Holds the Gson-mapped fields of a latest-version prompt (image, title, description and two
 * button texts) and lets the object travel in an Android Parcel. writeToParcel and
 * createFromParcel must keep the same five-field order, because a Parcel carries values by
 * position, not by name.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LatestVersionInfo(
    @field:SerializedName("image") val image: String?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("btn_text") val btnText: String?,
    @field:SerializedName("skip_btn_text") val skipBtnText: String?
) : Parcelable {

    /**
     * Each writeString accepts null, so fields absent from the JSON survive the round trip without
     * extra flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(btnText)
        parcel.writeString(skipBtnText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LatestVersionInfo> {
        override fun createFromParcel(parcel: Parcel): LatestVersionInfo =
            LatestVersionInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<LatestVersionInfo?> =
            arrayOfNulls(size)
    }
}
