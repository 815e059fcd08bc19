/*
 * Holds an e instance and a raw Map and passes both to e.s for kind 0 or e.w otherwise; the map is
 * not copied here, so its contents at run time are what the callee gets.
 */
package app.dispatch;

import com.inmobi.ads.controllers.e;

import java.util.Map;

public final class RequestMapTask implements Runnable {
    public final e controller;
    public final Map map;
    public final int kind;

    public RequestMapTask(e controller, Map map, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.map = map;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                e.s(controller, map);
                break;
            default:
                e.w(controller, map);
        }
    }
}
