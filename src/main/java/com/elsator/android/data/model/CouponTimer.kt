/*
 * Holds a coupon timer filled from JSON by Gson and passes it between Android components as a
 * Parcelable. All seven fields go into the parcel in declaration order, and only the two Int
 * fields are preceded by a presence flag. createFromParcel reads them back in that same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponTimer(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("coupon_code")
    val couponCode: String? = null,

    @SerializedName("countdown_timer")
    val countdownTimer: String? = null,

    @SerializedName("premium_plan_id")
    val premiumPlanId: Int? = null,

    @SerializedName("timer_title")
    val timerTitle: String? = null,

    @SerializedName("end_time")
    val endTime: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CouponTimer> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Arguments are read left to right: flag and id, three strings, flag and
                // premiumPlanId, then two strings. Adding a field needs a read at the matching
                // position here and a write in writeToParcel.
                CouponTimer(
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CouponTimer?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Nullable values are preceded by 0 (null) or 1 (present)
            if (id == null) writeInt(0) else { writeInt(1); writeInt(id) }
            writeString(title)
            writeString(couponCode)
            writeString(countdownTimer)
            if (premiumPlanId == null) writeInt(0) else { writeInt(1); writeInt(premiumPlanId) }
            writeString(timerTitle)
            writeString(endTime)
        }
    }
}
