// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.aps.shared;

import android.util.Log;
import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;

public class APSAnalytics {
    /** Logs an SDK event. */
    public static void b(APSEventSeverity severity, APSEventType type, String message, Exception e) {
        Log.w("APSAnalytics", severity + " " + type + ": " + message, e);
    }
}
