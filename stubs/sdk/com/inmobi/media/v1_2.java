// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.media;

import android.graphics.Canvas;
import android.view.View;
import java.util.concurrent.CountDownLatch;

public class v1_2 {
    /** Draws view on canvas, then counts latch down. */
    public static void a(View view, Canvas canvas, CountDownLatch latch) {
        try {
            view.draw(canvas);
        } finally {
            latch.countDown();
        }
    }
}
