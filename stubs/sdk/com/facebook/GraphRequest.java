// Stand-in for the Facebook SDK (analytics/sign-in service; not served, can't run here): nothing
// is sent to Facebook.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {
    public final String graphPath;
    public final JSONObject graphObject;
    public final b callback;

    GraphRequest(String graphPath, JSONObject graphObject, b callback) {
        this.graphPath = graphPath;
        this.graphObject = graphObject;
        this.callback = callback;
    }

    /** Told the response of a request (obfuscated b). */
    public interface b {
        void a(Object response);
    }

    /** The request factory (obfuscated c). */
    public static final class c {
        private c() {
        }

        /** A POST request of graphObject to graphPath. */
        public static GraphRequest g(Object accessToken, String graphPath, JSONObject graphObject, b callback) {
            return new GraphRequest(graphPath, graphObject, callback);
        }
    }
}
