/*
 * Builds a callback for WhatsApp OTP auto-read results that acts only while the session's
 * autoReadEnabled flag is false. A received OTP sets the flag, tears down the shared SMS retriever
 * and forwards an OTP_AUTO_READ response. A missing OTP only records an analytics error event.
 */
package app.auth

import app.otp.OtpAutoReadResult
import onetap.PriradorResponse
import onetap.ResponseType
import org.json.JSONObject
import whatsapp.otp.WhatsAppOtp

/**
 * Factory for the WhatsApp OTP auto-read completion callback. Behaviourally identical to
 * [whatsAppOtpAutoReadCallback].
 */
internal fun whatsAppOtpAutoReadHandler(session: AuthFlowController) = { otpAutoReadResult: OtpAutoReadResult ->

    if (!session.autoReadEnabled) {
        val otp = otpAutoReadResult.otp
        if (otp != null) {
            val event = "native_whatsapp_otp_autoread_success"
            session.trackEvent(event)

            // The flag is set before teardown and dispatch, so any later result, including a
            // duplicate, is ignored.
            session.autoReadEnabled = true

            val smsRetriever = WhatsAppOtp.smsRetriever
            if (smsRetriever != null) {
                val receiver = smsRetriever.receiver
                if (receiver != null) {
                    // Unregister errors are swallowed, and the finally block clears the receiver
                    // reference either way.
                    try {
                        smsRetriever.context.unregisterReceiver(receiver)
                    } catch (ignored: Exception) {
                    } finally {
                        smsRetriever.receiver = null
                    }
                }
            }

            WhatsAppOtp.smsRetriever = null

            val autoReadResponse = PriradorResponse(ResponseType.OTP_AUTO_READ, JSONObject().put("otp", otp), 200)
            session.handleFlowResult(autoReadResponse)

        } else {
            // The flag stays false in this branch, so a later result is still handled and the
            // retriever stays registered.
            val event = "native_whatsapp_otp_autoread_error"
            val params = JSONObject().put("errorMessage", otpAutoReadResult.errorMessage ?: "Failed for unknown reason")
            AnalyticsTracker.track(session, event, params)
        }
    }

}
