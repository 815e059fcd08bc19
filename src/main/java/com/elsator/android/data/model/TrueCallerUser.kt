/*
 * Carries a user profile plus verification fields (signature, payload, nonce, authorization code,
 * verifier), which Gson maps from snake_case JSON keys. The class also flattens itself into an
 * Android Parcel by hand. writeToParcel emits the fields in a fixed order, and
 * TrueCallerUserCreator reads them back in that same order as constructor arguments, so both sides
 * must change together. Nullable numbers and booleans get a presence int first so that null
 * survives the round trip.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrueCallerUser(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("phone_number")
    var phoneNumber: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("avatar_url")
    var avatarUrl: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
    @SerializedName("signature_algorithm")
    var signatureAlgorithm: String? = null,
    @SerializedName("payload")
    var payload: String? = null,
    @SerializedName("request_nonce")
    var requestNonce: String? = null,
    @SerializedName("user_locale")
    var userLocale: String? = null,
    @SerializedName("verification_timestamp")
    var verificationTimestamp: Long? = null,
    @SerializedName("is_sim_changed")
    var isSimChanged: Boolean? = null,
    @SerializedName("is_true_name")
    var isTrueName: Boolean? = null,
    @SerializedName("is_ambassador")
    var isAmbassador: Boolean? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("authorization_code")
    var authorizationCode: String? = null,
    @SerializedName("code_verifier")
    var codeVerifier: String? = null,
) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    /**
     * writeString records null itself; the order of calls here is the layout that createFromParcel
     * reads.
     */
    override fun writeToParcel(out: Parcel, i: Int) = with(out) {
        writeString(firstName)
        writeString(lastName)
        writeString(phoneNumber)
        writeString(email)
        writeString(avatarUrl)
        writeString(gender)
        writeString(signature)
        writeString(signatureAlgorithm)
        writeString(payload)
        writeString(requestNonce)
        writeString(userLocale)
        // A Long has no null form in a Parcel, so a flag of 0 stands for null and a flag of 1 is
        // followed by the value; for example, 42 writes 1 and then 42.
        if (verificationTimestamp == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(verificationTimestamp!!)
        }
        // Each nullable Boolean takes a flag plus a 0/1 int: false writes 1 then 0, and null
        // writes only 0.
        if (isSimChanged == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isSimChanged!!) 1 else 0)
        }
        if (isTrueName == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isTrueName!!) 1 else 0)
        }
        if (isAmbassador == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isAmbassador!!) 1 else 0)
        }
        writeString(countryCode)
        writeString(authorizationCode)
        writeString(codeVerifier)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrueCallerUser> = TrueCallerUserCreator()
    }

    class TrueCallerUserCreator : Parcelable.Creator<TrueCallerUser> {
        /**
         * Arguments follow the constructor's positional order, which matches the write order, and
         * a flag of 0 yields null without reading a value slot.
         */
        override fun createFromParcel(parcel: Parcel): TrueCallerUser = with(parcel) {
            TrueCallerUser(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) null else readLong(),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                readString(),
                readString(),
                readString()
            )
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<TrueCallerUser?> {
            return arrayOfNulls(size)
        }
    }
}
