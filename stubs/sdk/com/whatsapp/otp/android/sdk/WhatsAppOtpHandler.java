// Stand-in for the WhatsApp OTP SDK (com.whatsapp.otp.android.sdk, not served). The handshake is a
// broadcast to the WhatsApp app, which is not installed here: it is sent only when it is.
package com.whatsapp.otp.android.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.whatsapp.otp.android.sdk.enums.WhatsAppClientType;

public class WhatsAppOtpHandler {
    public static final String OTP_REQUESTED = "com.whatsapp.otp.OTP_REQUESTED";

    public static boolean isWhatsAppInstalled(Context context, WhatsAppClientType type) {
        try {
            context.getPackageManager().getPackageInfo(type.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Tells WhatsApp which app waits for a code; the pending intent proves the sender. */
    public void sendOtpIntentToWhatsApp(Context context, WhatsAppClientType type) {
        if (!isWhatsAppInstalled(context, type)) return;
        Intent intent = new Intent(OTP_REQUESTED).setPackage(type.getPackageName());
        intent.putExtra("_ci_", PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        context.sendBroadcast(intent);
    }
}
