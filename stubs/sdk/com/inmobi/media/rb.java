// Stand-in for the InMobi ads SDK's internals (ad network; not served, can't run here): no ad is
// fetched or shown, so each deferred step has nothing to do.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import org.json.JSONObject;

public class rb {
    /** Hands the fetched ids or error to callback. */
    public static void b(InMobiUnifiedIdInterface callback, JSONObject ids, Error error) {
        callback.onFetchCompleted(ids, error);
    }
}
