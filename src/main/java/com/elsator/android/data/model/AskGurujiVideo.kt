/*
 * Holds a title, call-to-action text and a subtitle taken from the "sub_title" JSON key by Gson,
 * and flattens them into an Android Parcel as three strings in one fixed order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AskGurujiVideo(
    val title: String? = null,
    val cta: String? = null,
    @SerializedName("sub_title")
    var subTitle: String? = null
) : Parcelable {
    /**
     * Reads title, cta and subTitle in the same order writeToParcel writes them, so a null that
     * was written comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(cta)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AskGurujiVideo> {
        override fun createFromParcel(parcel: Parcel): AskGurujiVideo {
            return AskGurujiVideo(parcel)
        }

        override fun newArray(size: Int): Array<AskGurujiVideo?> {
            return arrayOfNulls(size)
        }
    }
}
