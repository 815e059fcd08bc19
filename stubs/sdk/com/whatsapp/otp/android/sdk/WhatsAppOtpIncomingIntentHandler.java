// Stand-in for the WhatsApp OTP SDK (not served): reads the code out of WhatsApp's zero-tap intent.
package com.whatsapp.otp.android.sdk;

import android.app.PendingIntent;
import android.content.Intent;
import com.whatsapp.otp.android.sdk.exceptions.InvalidWhatsAppOtpIntentException;

public class WhatsAppOtpIncomingIntentHandler {
    /**
     * The code of an intent that WhatsApp sent: it carries WhatsApp's pending intent under "_ci_";
     * one without it is refused.
     */
    public String extractOtp(Intent intent) {
        Object caller = intent.getParcelableExtra("_ci_");
        if (!(caller instanceof PendingIntent)) {
            throw new InvalidWhatsAppOtpIntentException("Intent is not from WhatsApp");
        }
        String creator = ((PendingIntent) caller).getCreatorPackage();
        if (!"com.whatsapp".equals(creator) && !"com.whatsapp.w4b".equals(creator)) {
            throw new InvalidWhatsAppOtpIntentException("Intent is not from WhatsApp");
        }
        return intent.getStringExtra("code");
    }
}
