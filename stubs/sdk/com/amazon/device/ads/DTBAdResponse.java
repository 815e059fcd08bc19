// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

/** A winning bid: its price point and the creative markup. */
public class DTBAdResponse {
    final String pricePoint;
    final String adHtml;

    DTBAdResponse(String pricePoint, String adHtml) {
        this.pricePoint = pricePoint;
        this.adHtml = adHtml;
    }
}
