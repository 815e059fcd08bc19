// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode { NO_ERROR, NETWORK_ERROR, NETWORK_TIMEOUT, NO_FILL, INTERNAL_ERROR, REQUEST_ERROR }

    /** The error code. */
    public final ErrorCode a;
    /** The message. */
    public final String b;

    public AdError(ErrorCode code, String message) {
        this.a = code;
        this.b = message;
    }
}
