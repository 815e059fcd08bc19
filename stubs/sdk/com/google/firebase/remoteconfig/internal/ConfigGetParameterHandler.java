// Stand-in for Firebase Remote Config's internals (config service; not served, can't run here).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

public class ConfigGetParameterHandler {
    /** Tells listener the parameter key was read from container. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(BiConsumer listener, String key, ConfigContainer container) {
        listener.accept(key, container);
    }
}
