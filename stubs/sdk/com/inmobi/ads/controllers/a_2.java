// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.ads.controllers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class a_2 {
    /** Runs the controller's deferred step: nothing to do here. */
    public static void a(a_2 controller, Function0<?> onSuccess, Function1<?, ?> onFailure) {
    }
}
