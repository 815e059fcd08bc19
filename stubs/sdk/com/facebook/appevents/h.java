// Stand-in for the Facebook SDK's app-events logger (obfuscated AppEventsLogger, h): events are
// kept in memory by its logger a, nothing is sent.
package com.facebook.appevents;

import android.content.Context;

public class h {
    public final j_2 a = new j_2();

    public h(Context context) {
    }

    /** Flush behaviour (obfuscated b). */
    public enum b {
        AUTO,
        EXPLICIT_ONLY
    }
}
