// Stand-in for the WhatsApp OTP SDK (not served): an intent that did not come from WhatsApp.
package com.whatsapp.otp.android.sdk.exceptions;

public class InvalidWhatsAppOtpIntentException extends RuntimeException {
    public InvalidWhatsAppOtpIntentException(String message) {
        super(message);
    }
}
