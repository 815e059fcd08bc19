/*
 * Holds two optional strings read from the JSON keys "title" and "percentage", and makes them a
 * Parcelable so they can travel in a Parcel.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscribeNow(
    @SerializedName("title") val subscribeAt: String? = null,
    @SerializedName("percentage") val percentageOff: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel, which reads subscribeAt first and then
        // percentageOff. writeString keeps null, so a null field comes back as null.
        dest.writeString(subscribeAt)
        dest.writeString(percentageOff)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscribeNow> = object : Parcelable.Creator<SubscribeNow> {
            override fun createFromParcel(parcel: Parcel): SubscribeNow {
                return SubscribeNow(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SubscribeNow?> = arrayOfNulls(size)
        }
    }
}
