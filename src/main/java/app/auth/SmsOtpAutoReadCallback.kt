package app.auth

import app.otp.OtpAutoReadResult
import app.auth.common.SdkLogger
import onetap.PriradorResponse
import onetap.ResponseType
import org.json.JSONObject
import whatsapp.otp.WhatsAppOtp

/**
 * Returns a callback that fires once the OTP auto-read retriever has a result.
 *
 * On success the callback marks the OTP as received and forwards an [ResponseType.OTP_AUTO_READ]
 * response to the flow; on failure/unknown error it records an analytics event. In both cases
 * the SMS retriever receiver is then removed and the retriever reference torn down.
 */
internal fun smsOtpAutoReadCallback(session: AuthFlowController) = { otpAutoReadResult: OtpAutoReadResult ->

    if (!session.autoReadEnabled) {

        // This runs only while autoReadEnabled is false. The flag is set on the first OTP, so
        // later results are ignored.
        val otp = otpAutoReadResult.otp
        if (otp != null) {
            val event = "native_sms_otp_autoread_success"
            session.trackEvent(event)

            SdkLogger.log("Received OTP from SMS")

            // The flag is set before the response is forwarded, so a repeated callback cannot
            // deliver a second OTP.
            session.autoReadEnabled = true

            val autoReadResponse = PriradorResponse(ResponseType.OTP_AUTO_READ, JSONObject().put("otp", otp), 200)
            session.handleFlowResult(autoReadResponse)

        } else {
            val event = "native_sms_otp_autoread_unknown_error"
            val params = JSONObject().put("errorMessage", otpAutoReadResult.errorMessage ?: "Failed for unknown reason")
            AnalyticsTracker.track(session, event, params)
        }

        // Teardown runs on both success and failure, so any single result ends SMS listening.
        val smsRetriever = WhatsAppOtp.smsRetriever
        if (smsRetriever != null) {
            val receiver = smsRetriever.receiver
            if (receiver != null) {
                // Any exception from unregistering is ignored, and the receiver reference is
                // cleared in finally either way.
                try {
                    smsRetriever.context.unregisterReceiver(receiver)
                } catch (ignored: Exception) {
                } finally {
                    smsRetriever.receiver = null
                }
            }
        }

        WhatsAppOtp.smsRetriever = null
    }

}
