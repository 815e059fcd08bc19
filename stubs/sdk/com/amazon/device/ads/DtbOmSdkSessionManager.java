// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

public class DtbOmSdkSessionManager {
    /** Whether Open Measurement is active. */
    public static boolean f;
    /** The Open Measurement ad session, or null when none was created. */
    public com.iab.omid.library.amazon.adsession.AdSession b;
}
