// Stand-in for Google Play Billing's internal precondition helper (obfuscated zzaa; billing is not
// served here).
package com.google.android.gms.internal.play_billing;

public final class zzaa {
    private zzaa() {
    }

    /** Throws NullPointerException with message when obj is null, else returns it. */
    public static Object zzc(Object obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }
}
