package otpintent

/** The WhatsApp OTP SDK's reader of zero-tap intents, under the name the receiver uses. */
typealias WhatsAppOtpIntentParser = com.whatsapp.otp.android.sdk.WhatsAppOtpIncomingIntentHandler
