// Stand-in for the Vungle ads SDK (ad network; not served, can't run here): no ad is fetched or
// shown.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    /** Reports ads left open in the last session: none, here. */
    public static void b(UnclosedAdDetector detector) {
    }
}
