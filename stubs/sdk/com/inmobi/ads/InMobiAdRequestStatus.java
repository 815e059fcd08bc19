// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }
}
