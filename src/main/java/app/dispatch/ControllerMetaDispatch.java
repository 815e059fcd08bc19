/*
 * Defers a call on a c instance with an AdMetaInfo: run forwards both to c.z when kind is 0 and to
 * c.y for every other kind, so kind acts as a two-way switch.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.c;

public final class ControllerMetaDispatch implements Runnable {
    public final c controller;
    public final AdMetaInfo metaInfo;
    public final int kind;

    public ControllerMetaDispatch(c controller, AdMetaInfo metaInfo, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.metaInfo = metaInfo;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                c.z(controller, metaInfo);
                break;
            default:
                c.y(controller, metaInfo);
        }
    }
}
