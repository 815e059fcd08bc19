package app.autoread

/**
 * One answer of the WhatsApp OTP handshake: the code as [payload] when [success], else the
 * [error] text. [statusCode] is set afterwards by [addStatusCode].
 */
data class OtpResult(
    val payload: String?,
    val error: String?,
    val success: Boolean,
) {
    var statusCode: Int? = null
        private set

    fun addStatusCode(code: Int): OtpResult {
        statusCode = code
        return this
    }
}
