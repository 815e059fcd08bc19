/*
 * Queues a call carrying an InMobiAdRequestStatus: run passes it with the e instance to e.v for
 * kind 0 and to e.r for every other kind, without checking either value for null.
 */
package app.dispatch;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.e;

public final class RequestStatusTask implements Runnable {
    public final e controller;
    public final InMobiAdRequestStatus status;
    public final int kind;

    public RequestStatusTask(e controller, InMobiAdRequestStatus status, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.status = status;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                e.v(controller, status);
                break;
            default:
                e.r(controller, status);
        }
    }
}
