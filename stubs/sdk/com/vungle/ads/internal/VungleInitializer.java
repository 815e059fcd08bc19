// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleError;

public class VungleInitializer {
    /** Tells listener the SDK is initialized. */
    public static void a(InitializationListener listener) {
        listener.onSuccess();
    }

    /** Tells listener the initialization failed with error. */
    public static void c(InitializationListener listener, VungleError error) {
        listener.onError(error);
    }

    /** Initializes for listener: the network can't be reached here, so it fails. */
    public static void d(VungleInitializer initializer, InitializationListener listener) {
        listener.onError(new VungleError("Vungle is not available"));
    }
}
