/*
 * ElsatorTab holds one tab entry mapped from JSON by Gson and can be passed through an Android
 * Parcel. writeToParcel writes the seven fields in declaration order, and TabParcelCreator reads
 * them back in exactly that order, so the two must change together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ElsatorTab(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("home_icon") val homeIcon: String? = null,
    @SerializedName("new_icon") val newIcon: Boolean = false,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("is_watched") val isWatched: Boolean = false,
    @SerializedName("has_live_shows") val hasLiveShow: Boolean = false
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(title)
        out.writeString(homeIcon)
        // Booleans are stored as the int 1 or 0, and the creator treats any nonzero int as true.
        out.writeInt(if (newIcon) 1 else 0)
        out.writeString(slug)
        out.writeInt(if (isWatched) 1 else 0)
        out.writeInt(if (hasLiveShow) 1 else 0)
    }

    override fun describeContents() = 0

    class TabParcelCreator : Parcelable.Creator<ElsatorTab> {
        override fun createFromParcel(parcel: Parcel) = ElsatorTab(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0,
            parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ElsatorTab>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElsatorTab> = TabParcelCreator()
    }
}
