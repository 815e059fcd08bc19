// Stand-in for the Facebook SDK (analytics/sign-in service; not served, can't run here): nothing
// is sent to Facebook.
package com.facebook.internal;

import com.facebook.o_2;

/** The SDK's argument checks (obfuscated u_2). */
public final class u_2 {
    private u_2() {
    }

    /** Throws NullPointerException when batch is null. */
    public static void b(o_2 batch) {
        if (batch == null) {
            throw new NullPointerException("batch");
        }
    }
}
