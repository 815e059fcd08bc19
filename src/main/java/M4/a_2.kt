package M4

import android.content.Context
import com.whatsapp.otp.android.sdk.WhatsAppOtpHandler
import com.whatsapp.otp.android.sdk.enums.WhatsAppClientType

/** Obfuscated name of the WhatsApp OTP SDK's handler: [a] asks if an app is there, [b] sends the handshake. */
class a_2 {
    private val handler = WhatsAppOtpHandler()

    fun b(context: Context, type: WhatsAppClientType) = handler.sendOtpIntentToWhatsApp(context, type)

    companion object {
        @JvmStatic
        fun a(context: Context, type: WhatsAppClientType): Boolean = WhatsAppOtpHandler.isWhatsAppInstalled(context, type)
    }
}
