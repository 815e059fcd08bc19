// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal;

import android.content.Context;

public final class ConfigManager {
    private ConfigManager() {
    }

    /** Saves the fetched config for appId: none is fetched here. */
    public static void b(Context context, String appId) {
    }
}
