/*
 * Carries three optional integer amounts of a purchase, with discount filled from the JSON key
 * last_plan_credit_amount, and passes them between Android components as a Parcelable. Each amount
 * is written as a presence flag, followed by the value only when the amount is non-null. The
 * Parcel constructor reads the same pairs in the same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PurchasePrice(
    @SerializedName("total_price") val totalPrice: Int? = null,
    @SerializedName("last_plan_credit_amount") val discount: Int? = null,
    @SerializedName("purchase_price") val purchasePrice: Int? = null
) : Parcelable {
    /**
     * Each pair reads a flag and takes the next int only when the flag is nonzero. With totalPrice
     * 1000, discount null and purchasePrice 800, the parcel holds 1, 1000, 0, 1, 800.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Each nullable value is preceded by a presence flag
            if (totalPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(totalPrice)
            }
            if (discount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(discount)
            }
            if (purchasePrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(purchasePrice)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchasePrice> {
            override fun createFromParcel(parcel: Parcel): PurchasePrice {
                return PurchasePrice(parcel)
            }

            override fun newArray(size: Int): Array<PurchasePrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
