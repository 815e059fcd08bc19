// Stand-in for the Facebook SDK's access-token and app-id pair (obfuscated a_2; not served).
package com.facebook.appevents;

import java.util.Objects;

/**
 * Pairs equal by token and app id share one map entry.
 */
public final class a_2 {
    public final String accessToken;
    public final String applicationId;

    public a_2(String accessToken, String applicationId) {
        this.accessToken = accessToken;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && Objects.equals(((a_2) o).accessToken, accessToken)
                && Objects.equals(((a_2) o).applicationId, applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessToken, applicationId);
    }
}
