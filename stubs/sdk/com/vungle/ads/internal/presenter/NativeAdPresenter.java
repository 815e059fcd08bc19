// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no native ad is
// presented.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class NativeAdPresenter {
    /** The presenter's dialog was dismissed: nothing is shown here, so nothing to release. */
    public static void b(NativeAdPresenter presenter, DialogInterface dialog) {
    }
}
