// Stand-in for the Facebook SDK's app-event store (obfuscated g; not served, can't run here): what
// is persisted is kept in memory.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.Map;

public final class g {
    public static final Map<a_2, s_2> persisted = new HashMap<>();

    private g() {
    }

    /** Persists events under appId. */
    public static synchronized void a(a_2 appId, s_2 events) {
        persisted.put(appId, events);
    }
}
