/*
 * Holds the display texts and the price of one premium plan, which Gson fills from the JSON keys
 * in the SerializedName annotations, and lets it travel between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in exactly that order. Any field that is added, removed or moved must therefore
 * change on both sides together. CREATOR is what the platform calls to rebuild an instance from a
 * parcel.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PremiumPlanInfo(

    @SerializedName("plan_title") val planTitle: String?,
    @SerializedName("valid_till") val validTill: String?,
    @SerializedName("pay_now_title") val payNowTitle: String?,
    @SerializedName("pay_now_subtitle") val payNowSubtitle: String?,
    @SerializedName("price") val price: Int?,
    @SerializedName("duration_title") val durationTitle: String?,
    @SerializedName("per_item_title") val perItemTitle: String?,
    @SerializedName("amount_title") val amountTitle: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("pay_now_cta") val payNowCta: String?,
) : Parcelable {
    /**
     * Reads in the same order writeToParcel wrote. The price comes as a flag int and, only when
     * the flag is nonzero, a second int, so a null price takes one int and a price of 499 is
     * stored as 1 then 499.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(planTitle)
            writeString(validTill)
            writeString(payNowTitle)
            writeString(payNowSubtitle)
            // Nullable price is preceded by a presence flag
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(price)
            }
            writeString(durationTitle)
            writeString(perItemTitle)
            writeString(amountTitle)
            writeString(amount)
            writeString(duration)
            writeString(payNowCta)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PremiumPlanInfo> {
            override fun createFromParcel(parcel: Parcel): PremiumPlanInfo {
                return PremiumPlanInfo(parcel)
            }

            override fun newArray(size: Int): Array<PremiumPlanInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
