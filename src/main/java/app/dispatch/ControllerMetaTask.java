/*
 * Defers a call on a b instance with an AdMetaInfo: run forwards both to b.b when kind is 0 and to
 * b.a for every other value, including negatives.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b;

public final class ControllerMetaTask implements Runnable {
    public final b controller;
    public final AdMetaInfo metaInfo;
    public final int kind;

    public ControllerMetaTask(b controller, AdMetaInfo metaInfo, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.metaInfo = metaInfo;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                b.b(controller, metaInfo);
                break;
            default:
                b.a(controller, metaInfo);
        }
    }
}
