// Stand-in for the WhatsApp OTP SDK (com.whatsapp.otp.android.sdk, not served): the two WhatsApp apps.
package com.whatsapp.otp.android.sdk.enums;

public enum WhatsAppClientType {
    CONSUMER("com.whatsapp"),
    BUSINESS("com.whatsapp.w4b");

    private final String packageName;

    WhatsAppClientType(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
