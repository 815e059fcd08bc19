// Stand-in for the InMobi SDK's unified id service (ad network; not served, can't run here): no id is
// fetched.
package com.inmobi.unifiedId;

import org.json.JSONObject;

public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(JSONObject ids, Error error);
}
