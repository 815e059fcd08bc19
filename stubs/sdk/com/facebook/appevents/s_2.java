// Stand-in for the Facebook SDK's events of one app id (obfuscated s_2; not served).
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public final class s_2 {
    public final List<c> events = new ArrayList<>();

    public synchronized void a(c event) {
        events.add(event);
    }
}
