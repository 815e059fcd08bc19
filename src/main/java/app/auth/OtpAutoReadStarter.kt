/*
 * Sets up SMS OTP retrieval and starts WhatsApp zero-tap and one-tap OTP reading for a session. An
 * analytics event is logged before each step.
 */
package app.auth

import whatsapp.otp.SmsRetrievalManager
import whatsapp.otp.WhatsAppOtp

internal class OtpAutoReadStarter(private val session: AuthFlowController) {
    fun run() {
        val activity = session.activity
        session.trackEvent("native_sms_otp_autoread_start_android_headless_sdk")
        // Built on every run, even when an existing retriever keeps its earlier callback.
        val onComplete = smsOtpAutoReadCallback(session)
        // The SMS retriever is only created once
        if (WhatsAppOtp.smsRetriever == null) {
            WhatsAppOtp.smsRetriever = SmsRetrievalManager(activity, onComplete)
        }
        session.trackEvent("native_whatsapp_otp_autoread_start_android_headless_sdk_zerotap")
        WhatsAppOtp.startZeroTap(activity, whatsAppOtpAutoReadCallback(session))
        session.trackEvent("native_whatsapp_otp_autoread_start_android_headless_sdk_onetap")
        WhatsAppOtp.startOneTap(activity, whatsAppOtpAutoReadHandler(session))
    }
}
