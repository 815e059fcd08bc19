/*
 * Carries a title plus an optional toast message item and flattens both into an Android Parcel.
 * The nested creator reads them back in the same order, and CREATOR exposes it for the platform to
 * find.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Follow data: a title and a toast message.
 */
data class ShowFollowData(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("toast_message")
    val toastMessage: CommonDataItem? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // A 0/1 marker precedes the toast message so the reader knows whether its fields follow; a
        // null item writes only the 0.
        if (toastMessage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            toastMessage.writeToParcel(out, flags)
        }
    }

    class ShowFollowDataCreator : Parcelable.Creator<ShowFollowData> {
        override fun createFromParcel(parcel: Parcel) = ShowFollowData(
            parcel.readString(),
            if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<ShowFollowData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowFollowData> = ShowFollowDataCreator()
    }
}
