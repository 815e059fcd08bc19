// Stand-in for the Facebook SDK's app-event collection (obfuscated e; not served, can't run here):
// events kept in memory per app id until flushed.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.Map;

public final class e {
    private final Map<a_2, s_2> states = new HashMap<>();

    /** The events of appId, made on first use. */
    public synchronized s_2 c(a_2 appId) {
        s_2 state = states.get(appId);
        if (state == null) {
            state = new s_2();
            states.put(appId, state);
        }
        return state;
    }

    /** The number of events held. */
    public synchronized int b() {
        int count = 0;
        for (s_2 state : states.values()) {
            count += state.events.size();
        }
        return count;
    }
}
