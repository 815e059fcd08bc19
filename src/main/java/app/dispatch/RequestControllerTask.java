/*
 * Defers a call with an e instance: kind 0 runs e.m, kind 1 runs e.n, and every other value,
 * including negatives, runs e.p.
 */
package app.dispatch;

import com.inmobi.ads.controllers.e;

public final class RequestControllerTask implements Runnable {
    public final e controller;
    public final int kind;

    public RequestControllerTask(e controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                e.m(controller);
                break;
            case 1:
                e.n(controller);
                break;
            default:
                e.p(controller);
        }
    }
}
