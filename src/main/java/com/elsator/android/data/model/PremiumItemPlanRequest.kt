/*
 * Carries the plan id and an optional coupon code for a premium plan request, with Gson JSON keys
 * and Parcelable support, and the Parcel constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PremiumItemPlanRequest(
    @SerializedName("plan_id") val id: Int? = null,
    @SerializedName("coupon_code") var couponCode: String? = null
) : Parcelable {
    // The plan id is written as a presence flag (0 = null, 1 = present) followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For id 42 the parcel holds 1 and then 42, while a null id writes only 0, so null is
        // never read back as the number 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(couponCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PremiumItemPlanRequest> {
        override fun createFromParcel(parcel: Parcel): PremiumItemPlanRequest {
            return PremiumItemPlanRequest(parcel)
        }

        override fun newArray(size: Int): Array<PremiumItemPlanRequest?> {
            return arrayOfNulls(size)
        }
    }
}
