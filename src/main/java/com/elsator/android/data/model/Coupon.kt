/*
 * Holds a coupon filled from JSON by Gson and passes it between Android components as a
 * Parcelable. The parcel layout is the id flag and value, then code, then the discount percentage
 * flag and value, then the benefit text. createFromParcel must read in exactly that order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Coupon(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("discount_percentage")
    val discountPercentage: Int? = null,

    @SerializedName("coupon_benefit")
    val discountBenefit: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                Coupon(
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Coupon?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Nullable values are preceded by 0 (null) or 1 (present)
            if (id == null) writeInt(0) else { writeInt(1); writeInt(id) }
            writeString(code)
            // discountPercentage follows the same pattern as id: 1 then the value when set, a
            // single 0 when null. A real 0 percentage is written as 1, 0 and reads back as 0, not
            // null.
            if (discountPercentage == null) writeInt(0) else { writeInt(1); writeInt(discountPercentage) }
            writeString(discountBenefit)
        }
    }
}
