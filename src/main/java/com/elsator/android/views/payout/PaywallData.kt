/*
 * Carries one flag as a Parcelable, written as the int 1 or 0 and read back as true for any
 * nonzero int.
 */
package com.elsator.android.views.payout

import android.os.Parcel
import android.os.Parcelable

data class PaywallData(val showDefaultTrackOnboarding: Boolean) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showDefaultTrackOnboarding) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaywallData> = PaywallDataCreator()
    }

    class PaywallDataCreator : Parcelable.Creator<PaywallData> {
        /**
         * Reads exactly the single int that writeToParcel writes, so both methods must keep the
         * same fields in the same order.
         */
        override fun createFromParcel(parcel: Parcel): PaywallData = PaywallData(parcel.readInt() != 0)
        override fun newArray(size: Int): Array<PaywallData?> = arrayOfNulls(size)
    }
}
