/*
 * Runnable that holds an a_2 instance and a w9 payload and, when run, passes both to a_2.b for
 * kind 0, a_2.d for kind 1 and a_2.c for anything else.
 */
package app.dispatch;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.media.w9;

public final class AdControllerTask implements Runnable {
    public final a_2 controller;
    public final w9 payload;
    public final int kind;

    /**
     * Both references are stored as given, so the callee sees their state at run time, not at
     * construction.
     */
    public AdControllerTask(a_2 controller, w9 payload, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                a_2.b(controller, payload);
                break;
            case 1:
                a_2.d(controller, payload);
                break;
            default:
                a_2.c(controller, payload);
        }
    }
}
