// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class VungleThreadPoolExecutor extends ThreadPoolExecutor {
    public VungleThreadPoolExecutor() {
        super(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /** Runs callable; when it throws, runs onError and answers null. */
    public static Object a(Callable<?> callable, Function0<Unit> onError) {
        try {
            return callable.call();
        } catch (Exception e) {
            onError.invoke();
            return null;
        }
    }
}
