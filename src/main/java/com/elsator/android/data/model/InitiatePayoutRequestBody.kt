/*
 * Holds a payout amount and an id as nullable strings that Gson maps from the JSON keys amount and
 * id. It can also be sent through an Android Parcel, with amount always written and read before
 * id.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InitiatePayoutRequestBody(
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("id")
    val id: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<InitiatePayoutRequestBody> {
                // Reads the values in the same order writeToParcel wrote them, so swapping either
                // side would put the id into amount.
                override fun createFromParcel(parcel: Parcel) =
                    InitiatePayoutRequestBody(
                        amount = parcel.readString(),
                        id = parcel.readString(),
                    )

                override fun newArray(size: Int) = arrayOfNulls<InitiatePayoutRequestBody>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            writeString(amount)
            writeString(id)
        }
    }
}
