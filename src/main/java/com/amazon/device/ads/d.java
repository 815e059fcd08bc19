/*
 * Runnable that calls one of six callbacks on the interstitial controller's b.m, passing b.k. The
 * kind passed at construction selects the callback, so one class can stand in for each separate
 * posted task.
 */
package com.amazon.device.ads;

public final class d implements Runnable {

    public d(final DTBAdMRAIDInterstitialController controller, int kind) {
        this.a = kind;
        this.b = controller;
    }

    @Override
    public final void run() {

        switch (a)
        {
            case 0 :
            {
                b.m.onAdFailed(b.k);
                break;
            }
            case 1 :
            {
                b.m.onAdClicked(b.k);
                break;
            }
            case 2 :
            {
                b.m.onAdError(b.k);
                break;
            }
            case 3 :
            {
                b.m.onAdLoaded(b.k);
                break;
            }
            case 4 : {
                b.m.onAdLeftApplication(b.k);
                break;
            }
            // Kinds 5 and above, and negative kinds, all reach onVideoCompleted, so an unexpected
            // kind still fires a callback rather than doing nothing.
            default:
            {
                b.m.onVideoCompleted(b.k);
                break;
            }
        }
    }

    public final DTBAdMRAIDInterstitialController b;
    public final int a;
}
