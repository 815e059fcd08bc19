/*
 * Each SMS retriever broadcast leads to one call of onResult, with either otp or errorMessage set.
 * A broadcast with another action leads to none.
 */
package whatsapp.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.autoread.AutoReadLog
import app.otp.OtpAutoReadResult
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Receives the SMS retriever's broadcast and hands on the 6 digit code of the message, or an
 * error when the message carries none.
 */
class SmsBroadcastReceiver(
    private val onResult: (OtpAutoReadResult) -> Unit,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
        // A missing message is also logged, unlike a message that holds no code.
        if (message == null) {
            AutoReadLog.log("sms retriever gave no message")
            onResult(OtpAutoReadResult(errorMessage = "No message received"))
            return
        }
        val otp = OTP_PATTERN.find(message)?.groupValues?.get(1)
        if (otp != null) {
            onResult(OtpAutoReadResult(otp = otp))
        } else {
            onResult(OtpAutoReadResult(errorMessage = "No OTP in the message"))
        }
    }

    private companion object {
        /**
         * The pattern wants six digits with no digit on either side, and the first match wins:
         * "code 482913 ok" gives 482913, while "1234567" gives no match.
         */
        val OTP_PATTERN = Regex("(?<!\\d)(\\d{6})(?!\\d)")
    }
}
