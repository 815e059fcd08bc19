// Stand-in for the Facebook SDK's feature check (obfuscated e; not served, can't run here): no
// feature is enabled.
package com.facebook.internal;

public final class e {
    private e() {
    }

    /** Whether feature is enabled: never, here. */
    public static boolean b(Object feature) {
        return false;
    }
}
