/*
 * Queues a single-argument call on a d instance: kind 0 runs d.y, kind 1 runs d.B, and any other
 * value, such as 5 or -1, runs d.z.
 */
package app.dispatch;

import com.inmobi.ads.controllers.d;

public final class DeferredControllerTask implements Runnable {
    public final d controller;
    public final int kind;

    public DeferredControllerTask(d controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                d.y(controller);
                break;
            case 1:
                d.B(controller);
                break;
            default:
                d.z(controller);
        }
    }
}
