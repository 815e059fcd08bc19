/*
 * Reports a zero-tap failure: it joins the error code and exception message into one text, logs
 * it, and passes that text as a failed result to the manager's current callback.
 */
package whatsapp.otp

import app.autoread.AutoReadLog
import app.autoread.OtpResult
import java.util.function.BiConsumer
import otperror.ZeroTapErrorCode

class ErrorReporter(private val manager: WhatsAppHandshakeManager) : BiConsumer<ZeroTapErrorCode?, Exception?> {
    override fun accept(errorCode: ZeroTapErrorCode?, exception: Exception?) {
        // The code name comes first, then a newline, then the exception message; either part is
        // skipped when null.
        val payload = StringBuilder().apply {
            if (errorCode != null) {
                this.append(errorCode.name)
                this.append('\n')
            }
            exception?.message?.let { message ->
                this.append(message)
            }
        }.toString()
        AutoReadLog.log("whatsapp otp error: $payload")
        manager.callback?.let { callback ->
            val response = OtpResult(null, payload, false).addStatusCode(0)
            callback(response)
        }
    }
}
