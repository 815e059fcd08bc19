/*
 * Touch listener that calls c() on the expanded controller when a touch-down arrives and reports
 * that event as consumed; every other action returns false so the view's own handling still runs.
 */
package com.amazon.device.ads;

import android.view.MotionEvent;
import android.view.View;

public final class c implements View.OnTouchListener {

    public final DTBAdMRAIDExpandedController a;

    public c(DTBAdMRAIDExpandedController controller) {
        this.a = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        int sharedValue = DTBAdMRAIDExpandedController.n;
        DTBAdMRAIDExpandedController controller = a;

        boolean handled;

        // A touch-down (action 0) triggers the controller.
        if (motionEvent.getAction() == 0) {
            controller.c();
            handled = true;
        } else {
            handled = false;
        }

        // Only touch-down is consumed: moves, ups and cancels fall through with false.
        return handled;
    }
}
