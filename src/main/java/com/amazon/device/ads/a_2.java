/*
 * Runnable that calls one callback on the banner controller's b.m with b.k as argument. The
 * callback is chosen by the int kind fixed at construction, so one class can serve as several
 * different posted tasks.
 */
package com.amazon.device.ads;

import java.util.concurrent.atomic.AtomicInteger;

public final class a_2 implements Runnable {
    public final int a;
    public final DTBAdMRAIDBannerController b;

    public a_2(DTBAdMRAIDBannerController
                                     controller, int kind) {
        this.a = kind;
        this.b = controller;
    }


    @Override
    public final void run() {

        switch (this.a)
        {
            case 0 :
            {
                b.m.onAdFailed(b.k);
                break;
            }
            case 1 :
            {
                b.m.onAdError(b.k);
                break;
            }
            case 2 :
            {
                b.m.onAdLoaded(b.k);
                break;
            }
            // Any kind other than 0, 1 or 2 lands here and fires two callbacks in order: onAdOpen
            // first, then onAdLeftApplication.
            default:
            {
                AtomicInteger counter = DTBAdMRAIDBannerController.o;

                b.m.onAdOpen(b.k);
                b.m.onAdLeftApplication(b.k);
                break;
            }
        }

    }

}
