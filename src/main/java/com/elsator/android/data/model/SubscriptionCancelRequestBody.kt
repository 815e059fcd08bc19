/*
 * Request body for cancelling a subscription, carrying an id, a reason and a confirmation flag
 * under snake_case JSON keys. It is also parcelable, keeping the same field order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionCancelRequestBody(
    @SerializedName("subscription_id") val subscriptionId: String? = null,
    @SerializedName("cancel_mandate_reason") val cancelMandateReason: String? = null,
    @SerializedName("confirm") val confirm: Boolean? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriptionId)
        dest.writeString(cancelMandateReason)
        // A Boolean? needs two ints: a presence flag, then 1 for true or 0 for false. For example,
        // confirm = false writes 1, 0, while null writes only 0.
        if (confirm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (confirm) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionCancelRequestBody> = object : Parcelable.Creator<SubscriptionCancelRequestBody> {
            override fun createFromParcel(parcel: Parcel): SubscriptionCancelRequestBody {
                return SubscriptionCancelRequestBody(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
                )
            }

            override fun newArray(size: Int): Array<SubscriptionCancelRequestBody?> = arrayOfNulls(size)
        }
    }
}
