// Stand-in for the Google Mobile Ads SDK (ad network service; not served, can't run here).
// Every load answers NO FILL (code 3), as the ad service does when it has no ad to give.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public String getDomain() { return domain; }
}
