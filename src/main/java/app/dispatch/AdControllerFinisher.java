/*
 * Lets a single a_2 instance be queued as a Runnable for one of four static calls chosen by kind:
 * 0 calls a_2.e, 1 calls a_2.d, 2 calls a_2$f.a and any other value a_2$f.b.
 */
package app.dispatch;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.ads.controllers.a_2$f;

public final class AdControllerFinisher implements Runnable {
    public final a_2 controller;
    /**
     * Not validated; out-of-range values such as 7 or -1 run the last branch.
     */
    public final int kind;

    public AdControllerFinisher(a_2 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                a_2.e(controller);
                break;
            case 1:
                a_2.d(controller);
                break;
            case 2:
                a_2$f.a(controller);
                break;
            default:
                a_2$f.b(controller);
        }
    }
}
