package app.auth

import app.otp.OtpAutoReadResult
import onetap.PriradorResponse
import onetap.ResponseType
import org.json.JSONObject
import whatsapp.otp.WhatsAppOtp

/**
 * Returns a callback that fires once the WhatsApp OTP auto-read retriever has a result.
 *
 * Like [smsOtpAutoReadCallback] but records the WhatsApp analytics events, and unregisters
 * and tears down the retriever only in the success branch. On failure it records an
 * analytics event; on success it forwards an [ResponseType.OTP_AUTO_READ] response
 * to the flow.
 */
internal fun whatsAppOtpAutoReadCallback(session: AuthFlowController) = { otpAutoReadResult: OtpAutoReadResult ->

    if (!session.autoReadEnabled) {
        val otp = otpAutoReadResult.otp
        if (otp != null) {
            val event = "native_whatsapp_otp_autoread_success"
            session.trackEvent(event)

            // The flag is set first, so any later result, even a failure, is ignored.
            session.autoReadEnabled = true

            // Teardown happens only on success, before the OTP is forwarded to the flow.
            val smsRetriever = WhatsAppOtp.smsRetriever
            if (smsRetriever != null) {
                val receiver = smsRetriever.receiver
                if (receiver != null) {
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
            // A failure leaves the retriever and receiver registered, so a later result can still
            // deliver an OTP.
            val event = "native_whatsapp_otp_autoread_error"
            val params = JSONObject().put("errorMessage", otpAutoReadResult.errorMessage ?: "Failed for unknown reason")
            AnalyticsTracker.track(session, event, params)
        }
    }

}
