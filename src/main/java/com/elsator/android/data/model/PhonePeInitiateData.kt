/*
 * Holds the payment-start fields that Gson fills from the JSON keys in the SerializedName
 * annotations, and flattens them into a Parcel so they can be passed between components.
 * writeToParcel and CREATOR.createFromParcel are a matched pair. The reader must take the fields
 * in exactly the order the writer emits them, or every later field shifts.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhonePeInitiateData(
    @SerializedName("merchant_id") val merchantId: String? = null,
    @SerializedName("merchant_transaction_id") val merchantTransactionId: String? = null,
    @SerializedName("instrument_response") val instrumentResponse: PhonePeInstrument? = null,
    @SerializedName("redirect_url") val redirectUrl: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString( merchantId)
        out.writeString( merchantTransactionId)
        // Presence flag, then the instrument itself
        if (instrumentResponse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object's strings are written inline in this same parcel, so the reader
            // passes the parcel to PhonePeInstrument.CREATOR at this exact position.
            instrumentResponse.writeToParcel(out, flags)
        }
        out.writeString( redirectUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhonePeInitiateData> {
        override fun createFromParcel(parcel: Parcel): PhonePeInitiateData {
            return PhonePeInitiateData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PhonePeInstrument.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PhonePeInitiateData?> {
            return arrayOfNulls(size)
        }
    }
}
