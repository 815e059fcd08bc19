// Stand-in for Firebase Dynamic Links (not served): the data of a pending dynamic link; here never
// delivered, so it carries no link unless built with one.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
