package N4

/** Obfuscated name of the WhatsApp OTP SDK's client type (the consumer or the business app). */
typealias a_2 = com.whatsapp.otp.android.sdk.enums.WhatsAppClientType
