/*
 * Carries the fields of an authentication exchange, each bound to a snake_case JSON key through
 * Gson's SerializedName, and turns the stored expiry strings into the seconds left before each
 * token runs out. The two remaining-seconds methods follow one pattern: read the expiry, compare
 * it with the wall clock, log the result beside the matching renew threshold and return it.
 */
package app.json.adapters

import android.util.Log
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * keys absent from the JSON keep these defaults.
 */
data class AuthResponseBody(
    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("otp")
    val otp: String? = null,

    @SerializedName("verification_id")
    val verificationId: String? = null,

    @SerializedName("firebase_token")
    val firebaseToken: String? = null,

    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("access_token_expiry")
    var accessTokenExpiry: String? = null,

    @SerializedName("renew_access_token_before")
    var renewAccessTokenBefore: Int = 900, // 15 minutes

    @SerializedName("refresh_token")
    val refreshToken: String? = null,

    @SerializedName("refresh_token_expiry")
    var refreshTokenExpiry: String? = null,

    @SerializedName("renew_refresh_token_before")
    var renewRefreshTokenBefore: Int = 87400,

    @SerializedName("is_new_user")
    val isNewUser: Boolean? = null,

    @SerializedName("authentication_mode")
    val authenticationMode: String? = null
) {
    /** The access token, as the Freshchat user properties read it. */
    val token: String? get() = accessToken

    // Expiry values are epoch seconds; returns the seconds left until the access token expires
    fun getAccessTokenRemainingSeconds(): Int? {
        // Gives null when the expiry is absent or not above zero; a non-numeric string makes
        // toLong throw NumberFormatException.
        accessTokenExpiry?.let {
            val expiryTimeStamp = it.toLong()
            val todayDate = Date()
            todayDate.time = System.currentTimeMillis()
            val expiryDate = Date()
            if (expiryTimeStamp > 0) {
                // Seconds become milliseconds to match currentTimeMillis, so the difference goes
                // negative once the token has expired.
                expiryDate.time = expiryTimeStamp * 1000
                val elapsedTime = expiryDate.time - todayDate.time
                val elapsedMinutes = elapsedTime / (60 * 1000)
                // Division truncates toward zero: 90,500 ms left yields 90, and 1,500 ms past
                // expiry yields -1.
                val elapsedSeconds = (elapsedTime / 1000).toInt()
                Log.d(
                    "APIService",
                    "access token remaining seconds : $elapsedSeconds, try before $renewAccessTokenBefore"
                )
                return elapsedSeconds
            }
        }
        return null
    }

    // Expiry values are epoch seconds; returns the seconds left until the refresh token expires
    fun getRefreshTokenRemainingSeconds(): Int? {
        // Same steps as the access-token method, applied to refreshTokenExpiry and logged with
        // renewRefreshTokenBefore.
        refreshTokenExpiry?.let {
            val expiryTimeStamp = it.toLong()
            val todayDate = Date()
            todayDate.time = System.currentTimeMillis()
            val expiryDate = Date()
            if (expiryTimeStamp > 0) {
                expiryDate.time = expiryTimeStamp * 1000
                val elapsedTime = expiryDate.time - todayDate.time
                val elapsedMinutes = elapsedTime / (60 * 1000)
                val elapsedSeconds = (elapsedTime / 1000).toInt()
                Log.d(
                    "APIService",
                    "refresh token remaining seconds : $elapsedSeconds, try before $renewRefreshTokenBefore"
                )
                return elapsedSeconds
            }
        }
        return null
    }
}
