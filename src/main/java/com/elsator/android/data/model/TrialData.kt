/*
 * Carries the trial offer's price and title strings, read from JSON keys through Gson's
 * SerializedName and all nullable, and makes them Parcelable. The five strings are written and
 * read back in one fixed order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrialData(
        @SerializedName("trial_price")
        val trialPrice: String? = null,
        @SerializedName("cancel_title")
        val cancelTitle: String? = null,
        @SerializedName("subscription_title")
        val subscriptionTitle: String? = null,
        @SerializedName("duration_title")
        val durationTitle: String? = null,
        @SerializedName("trial_price_title")
        val trialPriceTitle: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // All five values are Strings, so an order mismatch with createFromParcel would not fail;
        // it would quietly put, for example, cancelTitle into trialPrice.
        parcel.writeString(trialPrice)
        parcel.writeString(cancelTitle)
        parcel.writeString(subscriptionTitle)
        parcel.writeString(durationTitle)
        parcel.writeString(trialPriceTitle)
    }

    override fun describeContents(): Int {
        // Returning 0 means the parcel holds no special contents such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrialData> {
        override fun createFromParcel(parcel: Parcel): TrialData {
            return TrialData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<TrialData?> {
            return arrayOfNulls(size)
        }
    }
}
