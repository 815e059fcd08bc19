/*
 * Holds an optional OTP and an optional error message, both defaulting to null.
 */
package app.otp

data class OtpAutoReadResult(
    val otp: String? = null,
    val errorMessage: String? = null
)
