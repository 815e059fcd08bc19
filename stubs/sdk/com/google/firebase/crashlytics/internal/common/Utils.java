// Stand-in for Firebase Crashlytics' internal helpers (crash service; not served, can't run here).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Utils {
    private Utils() {
    }

    /** Calls callable and sets its result, or its exception, on source. */
    public static void e(Callable<?> callable, Executor executor, TaskCompletionSource<Object> source) {
        try {
            source.trySetResult(callable.call());
        } catch (Exception e) {
            source.trySetException(e);
        }
    }
}
