package M4

/** Obfuscated name of the WhatsApp OTP SDK's reader of zero-tap intents. */
typealias d = com.whatsapp.otp.android.sdk.WhatsAppOtpIncomingIntentHandler
