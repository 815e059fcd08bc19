// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.ads.controllers;

import com.inmobi.ads.InMobiAdRequestStatus;

public class e {
    /** Tells controller that a request ended with status: nothing waits for it here. */
    public static void u(a_2 controller, e owner, InMobiAdRequestStatus status) {
    }
}
