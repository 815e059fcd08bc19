// Stand-in for the AppsFlyer SDK's event parameter names (not served).
package com.appsflyer;

public final class AFInAppEventParameterName {
    public static final String ORDER_ID = "af_order_id";
    public static final String CURRENCY = "af_currency";
    public static final String REVENUE = "af_revenue";
    public static final String CONTENT_ID = "af_content_id";
    public static final String CONTENT = "af_content";
    public static final String CONTENT_TYPE = "af_content_type";

    private AFInAppEventParameterName() {
    }
}
