/*
 * Runnable pairing an a_2 instance with a WeakReference and forwarding both to a_2$k.b for kind 0
 * or a_2$k.a otherwise; the reference is handed over without being dereferenced, so the callee
 * decides how to treat a cleared referent.
 */
package app.dispatch;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.ads.controllers.a_2$k;

import java.lang.ref.WeakReference;

public final class ReferenceCallbackTask implements Runnable {
    public final a_2 controller;
    public final WeakReference reference;
    public final int kind;

    public ReferenceCallbackTask(a_2 controller, WeakReference reference, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.reference = reference;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                a_2$k.b(controller, reference);
                break;
            default:
                a_2$k.a(controller, reference);
        }
    }
}
