// Stand-in for the Facebook SDK's feature manager (analytics/sign-in service; not served, can't
// run here): no feature is enabled.
package com.facebook.internal;

public final class FeatureManager {
    private FeatureManager() {
    }

    /** Callback told whether a feature is enabled (obfuscated a_2). */
    public interface a_2 {
        void d(boolean enabled);
    }

    /** The features the app asks about. */
    public enum Feature {
        CrashShield,
        ThreadCheck
    }

    /** Whether feature is enabled: no feature is, here. */
    public static boolean b(Feature feature) {
        return false;
    }
}
