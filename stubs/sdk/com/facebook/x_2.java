// Stand-in for the Facebook SDK's feature switches (obfuscated x_2): crash reporting to the
// Facebook service is off here.
package com.facebook;

public final class x_2 {
    private x_2() {
    }

    public static boolean c() {
        return false;
    }
}
