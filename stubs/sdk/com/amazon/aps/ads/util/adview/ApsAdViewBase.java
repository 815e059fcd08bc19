// Stand-in for the Amazon Publisher Services ads SDK (ad network; not served, can't run here): the
// base of its ad web views, with no ad loaded, so a layout pass has nothing to report.
package com.amazon.aps.ads.util.adview;

import android.content.Context;
import android.webkit.WebView;

public class ApsAdViewBase extends WebView {
    /** The SDK's shared companion, read before the view's layout step. */
    public static final Object q = new Object();

    public ApsAdViewBase(Context context) {
        super(context);
    }

    /** The view's layout step: no ad is loaded. */
    public void b() {
    }
}
