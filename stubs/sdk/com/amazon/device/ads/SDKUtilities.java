// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

public class SDKUtilities {
    /** The bid's creative markup. */
    public static String a(DTBAdResponse response) {
        return response.adHtml;
    }

    public static String getPricePoint(DTBAdResponse response) {
        return response.pricePoint;
    }
}
