/*
 * Static entry points for WhatsApp OTP reads. Each call first checks WhatsApp availability, then
 * runs a one-tap or zero-tap handshake and maps the OtpResult onto an OtpAutoReadResult carrying
 * either the code or an error message. A single lazily created handshake manager is shared by all
 * calls, so a new start replaces the previous callback.
 */
package whatsapp.otp

import android.app.Activity
import app.autoread.AutoReadLog
import app.otp.OtpAutoReadResult

public abstract class WhatsAppOtp {

    public companion object {

        @JvmField
        public var smsRetriever: SmsRetrievalManager? = null

        private val manager by lazy {
            WhatsAppHandshakeManager()
        }

        @JvmStatic
        public fun startOneTap(
            context: Activity,
            onComplete: ((OtpAutoReadResult) -> Unit),
        ) {
            // When neither client is installed, the callback runs synchronously with an error and
            // no handshake is sent.
            if (!manager.isAvailable(context)) {
                onComplete(OtpAutoReadResult(errorMessage = "Handshake with WhatsApp not supported."))
                return
            }
            manager.handshakeOneTap(
                context = context,
                onComplete = { response ->
                    val otp = response.payload
                    if (response.success && otp != null) {
                        AutoReadLog.log(message = response.toString())
                        onComplete(OtpAutoReadResult(otp = otp))
                    } else {
                        // Any result that is not a success with a payload takes this branch,
                        // including a success whose payload is null.
                        val error = response.error!!
                        AutoReadLog.log(message = error)
                        onComplete(OtpAutoReadResult(errorMessage = error))
                    }
                },
            )
        }

        @JvmStatic
        public fun startZeroTap(
            context: Activity,
            onComplete: (OtpAutoReadResult) -> Unit,
        ) {
            if (!manager.isAvailable(context)) {
                onComplete(OtpAutoReadResult(errorMessage = "Handshake with WhatsApp not supported."))
                return
            }
            // Same mapping as startOneTap; only the handshake differs, and it also registers the
            // manager with the zero-tap receiver.
            manager.handshakeZeroTap(
                context = context,
                onComplete = { response ->
                    val otp = response.payload
                    if (response.success && otp != null) {
                        AutoReadLog.log(message = response.toString())
                        onComplete(OtpAutoReadResult(otp = otp))
                    } else {
                        val error = response.error!!
                        AutoReadLog.log(message = error)
                        onComplete(OtpAutoReadResult(errorMessage = error))
                    }
                },
            )
        }
    }

}
