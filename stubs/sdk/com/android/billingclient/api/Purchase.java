// Stand-in for Google Play Billing (payment service; not served, can't run here). It answers
// unpaid: the billing service is reported unavailable, no product or purchase exists, and a
// billing flow never completes a purchase. Only a test's own call can report one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
        private PurchaseState() {}
    }

    /** The purchase as the Play service describes it (its original JSON). */
    public final JSONObject c;

    public Purchase(String originalJson) throws JSONException {
        c = new JSONObject(originalJson);
    }

    public String getOrderId() {
        return c.optString("orderId", null);
    }

    public String getPurchaseToken() {
        return c.optString("purchaseToken", c.optString("token"));
    }

    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return c.optBoolean("acknowledged", true);
    }

    public List<String> getProducts() {
        List<String> out = new ArrayList<>();
        String id = c.optString("productId", null);
        if (id != null) out.add(id);
        return out;
    }

    public String getOriginalJson() {
        return c.toString();
    }
}
