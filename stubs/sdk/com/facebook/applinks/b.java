// Stand-in for the Facebook SDK's AppLinkData (obfuscated b; not served, can't run here): no
// deferred app link is ever found, so the handler is told there is none.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public final class b {
    /** The link's target URI. */
    public Uri a;

    /** The completion handler of a deferred app link fetch. */
    public interface a_2 {
        void b(b appLinkData);
    }

    /** Fetches the deferred app link: there is none here, so handler gets null. */
    public static void c(Context context, a_2 handler) {
        handler.b(null);
    }
}
