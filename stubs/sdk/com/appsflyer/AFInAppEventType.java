// Stand-in for the AppsFlyer SDK's event names (not served).
package com.appsflyer;

public final class AFInAppEventType {
    public static final String INITIATED_CHECKOUT = "af_initiated_checkout";
    public static final String SUBSCRIBE = "af_subscribe";
    public static final String ADD_TO_CART = "af_add_to_cart";
    public static final String CONTENT_VIEW = "af_content_view";

    private AFInAppEventType() {
    }
}
