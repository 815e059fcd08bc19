// Stand-in for the InMobi SDK's unified id service (ad network; not served, can't run here): no id is
// fetched.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    private InMobiUnifiedIdService() {
    }

    /** Pushes the user data: nothing is sent here. */
    public static void a(InMobiUserDataModel data) {
    }

    /** Fetches the unified ids for callback: the service can't be reached, so it gets an error. */
    public static void b(InMobiUnifiedIdInterface callback) {
        callback.onFetchCompleted(null, new Error("InMobi is not available"));
    }
}
