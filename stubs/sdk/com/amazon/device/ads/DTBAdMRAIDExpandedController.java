// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

public class DTBAdMRAIDExpandedController {
    /** Number of expanded controllers open. */
    public static int n;

    /** Closes the expanded ad. */
    public void c() {
    }
}
