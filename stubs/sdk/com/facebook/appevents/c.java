// Stand-in for the Facebook SDK's app event (obfuscated c; not served).
package com.facebook.appevents;

public final class c {
    public final String name;
    /** The event's name under the SDK's obfuscated field name. */
    public final String d_3;

    public c(String name) {
        this.name = name;
        this.d_3 = name;
    }
}
