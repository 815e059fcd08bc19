// Stand-in for the Facebook SDK's app event (obfuscated c; not served).
package com.facebook.appevents;

public final class c {
    public final String name;

    public c(String name) {
        this.name = name;
    }
}
