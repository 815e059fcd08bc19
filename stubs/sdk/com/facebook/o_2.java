// Stand-in for the Facebook SDK (analytics/sign-in service; not served, can't run here): nothing
// is sent to Facebook.
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A batch of graph requests (obfuscated o_2). */
public class o_2 {
    public final List<GraphRequest> requests;

    public o_2(Collection<GraphRequest> requests) {
        this.requests = new ArrayList<>(requests);
    }
}
