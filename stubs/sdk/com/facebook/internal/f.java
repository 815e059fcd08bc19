// Stand-in for the Facebook SDK's pending feature check (obfuscated f; not served, can't run
// here): the callback a waiting to hear whether feature b is enabled.
package com.facebook.internal;

public final class f {
    public final FeatureManager.a_2 a;
    public final Object b;

    public f(FeatureManager.a_2 callback, Object feature) {
        a = callback;
        b = feature;
    }
}
