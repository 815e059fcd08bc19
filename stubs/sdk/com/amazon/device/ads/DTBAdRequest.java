// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.List;

public class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();
    private DTBAdCallback callback;

    /** Sets the slot sizes to bid on. */
    public void h(DTBAdSize... adSizes) {
        sizes.clear();
        for (DTBAdSize size : adSizes) {
            sizes.add(size);
        }
    }

    /** Asks for a bid; the answer goes to callback. */
    public void f(DTBAdCallback callback) {
        this.callback = callback;
        g();
    }

    /** Fetches the bid: no bidder fills here. */
    public void g() {
        if (callback != null) {
            callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No fill"));
        }
    }
}
