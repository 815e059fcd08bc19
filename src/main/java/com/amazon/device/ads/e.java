/*
 * Runnable that runs the ad request's g() for any kind except 0, logging before and after; kind 0
 * runs nothing.
 */
package com.amazon.device.ads;

public final class e implements Runnable {
    public final int a;
    public final DTBAdRequest b;

    public e(final DTBAdRequest request, int kind) {
        this.a = kind;
        this.b = request;
    }

    @Override
    public final void run() {

        switch (a)
        {
            case 0:
            {
                // Nothing to run for this kind.
                break;
            }
            default:
            {
                DtbLog.g("Fetching DTB ad.");
                // Any Exception from g() is caught and only logged, so the completion message
                // appears only when g returns normally and the running thread is not ended by a
                // failure.
                try {
                    b.g();
                    DtbLog.a("DTB Ad call is complete");
                } catch (Exception ex) {
                    DtbLog.e("DTBAdRequest", "Unknown exception in DTB ad call process.");
                }
                break;
            }
        }

    }
}
