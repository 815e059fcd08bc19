/*
 * Carries a d instance and an AdMetaInfo to a later thread, where run passes them to d.C for kind
 * 0 and to d.A for all other kinds.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.d;

public final class DeferredMetaTask implements Runnable {
    public final d controller;
    public final AdMetaInfo metaInfo;
    public final int kind;

    public DeferredMetaTask(d controller, AdMetaInfo metaInfo, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.metaInfo = metaInfo;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                d.C(controller, metaInfo);
                break;
            default:
                d.A(controller, metaInfo);
        }
    }
}
