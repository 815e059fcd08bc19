package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthRequestBody(
    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("country_code")
    val countryCode: String? = null,

    @SerializedName("otp")
    val otp: String? = null,

    @SerializedName("verification_id")
    val verificationId: String? = null,

    @SerializedName("request_id")
    var requestId: String? = null,

    @SerializedName("is_resend")
    var isResend: Boolean,

    @SerializedName("token")
    var priraDorToken: String? = null,

    @SerializedName("is_prirador_working")
    var isPriraDorWorking: Boolean? = null
) : Parcelable {
    /** Whether this send asks for the fallback channel; not part of the request's JSON. */
    @Transient
    var isRequestFallback: Boolean? = null

    /** The device the OTP is asked from; not part of the request's JSON. */
    @Transient
    var deviceId: String? = null

    /** The OTP send of the login screen: a number, its country code, and whether it is a resend. */
    constructor(phoneNumber: String?, countryCode: String?, resending: Boolean, isRequestFallback: Boolean?) :
        this(phoneNumber, countryCode, isResend = resending) {
        this.isRequestFallback = isRequestFallback
    }

    /**
     * Must mirror writeToParcel exactly: five strings, isResend as one int, the token, then the
     * presence int and optional value for isPriraDorWorking.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(countryCode)
        parcel.writeString(otp)
        parcel.writeString(verificationId)
        parcel.writeString(requestId)
        // isResend is non-null, so one int is enough: 1 for true, 0 for false.
        parcel.writeInt(if (isResend) 1 else 0)
        parcel.writeString(priraDorToken)
        // Copied to a local so the smart cast to Boolean holds, since a var property could change
        // between the null check and the read.
        val isPriraDorWorking = this.isPriraDorWorking
        // Nullable Boolean: presence flag, then the value
        if (isPriraDorWorking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPriraDorWorking) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthRequestBody> {
        override fun createFromParcel(parcel: Parcel): AuthRequestBody {
            return AuthRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<AuthRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
