/*
 * Checks whether either WhatsApp client is installed, and sends the OTP handshake intent to both,
 * storing the caller's completion callback so later results can reach it. The zero-tap path also
 * registers this instance, weakly, with the zero-tap receiver. Each handshake replaces any earlier
 * callback.
 */
package whatsapp.otp

import android.app.Activity
import app.autoread.AutoReadLog
import app.autoread.OtpResult
import com.prirador.autoread.main.PriradorAutoReadZeroTapReceiver
import com.whatsapp.otp.android.sdk.WhatsAppOtpHandler
import com.whatsapp.otp.android.sdk.WhatsAppOtpIncomingIntentHandler
import com.whatsapp.otp.android.sdk.enums.WhatsAppClientType
import java.lang.ref.WeakReference

class WhatsAppHandshakeManager {

    private val handler = WhatsAppOtpHandler()
    val helper by lazy {
        WhatsAppOtpIncomingIntentHandler()
    }
    /**
     * Null until the first isAvailable call; after that the install check is cached for the life
     * of the instance.
     */
    private var supported: Boolean? = null
    var callback: ((OtpResult) -> Unit)? = null

    fun isAvailable(
        context: Activity,
    ): Boolean {
        val supported = supported
        if (supported == null) {
            this.supported = WhatsAppOtpHandler.isWhatsAppInstalled(
                context,
                WhatsAppClientType.CONSUMER
            ) || WhatsAppOtpHandler.isWhatsAppInstalled(
                context,
                WhatsAppClientType.BUSINESS
            )
        }
        return this.supported!!
    }


    fun handshakeOneTap(context: Activity, onComplete: ((OtpResult) -> Unit)) {
        AutoReadLog.log(message = "handshaking with whatsapp for onetap otp read")
        callback = onComplete
        // Intents go to both the consumer and business clients, since isAvailable accepts either
        // one being installed.
        handler.sendOtpIntentToWhatsApp(context, WhatsAppClientType.CONSUMER)
        handler.sendOtpIntentToWhatsApp(context, WhatsAppClientType.BUSINESS)
    }

    fun handshakeZeroTap(context: Activity, onComplete: ((OtpResult) -> Unit)) {

        AutoReadLog.log(message = "handshaking with whatsapp for zerotap otp read")
        callback = onComplete
        handler.sendOtpIntentToWhatsApp(context, WhatsAppClientType.CONSUMER)
        handler.sendOtpIntentToWhatsApp(context, WhatsAppClientType.BUSINESS)
        // Held weakly, so the receiver does not keep this manager alive.
        PriradorAutoReadZeroTapReceiver.callbackRef = WeakReference(this)
    }
}
