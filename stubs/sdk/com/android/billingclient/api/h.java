// Stand-in for Google Play Billing (payment service; not served, can't run here). It answers
// unpaid: the billing service is reported unavailable, no product or purchase exists, and a
// billing flow never completes a purchase. Only a test's own call can report one.
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONObject;

/** ProductDetails under its obfuscated name h, with the fields the app's billing dispatcher reads. */
public class h {
    /** The product's JSON; packageName is read from it. */
    public JSONObject b = new JSONObject();
    /** Product type ("subs", "inapp", "play_pass_subs"). */
    public String d;
    /** Subscription offers; null when the product has none. */
    public List<c> h;
    private a oneTimeOffer;

    /** The one-time purchase offer, or null. */
    public a a() {
        return oneTimeOffer;
    }

    /** One-time purchase offer details. */
    public static class a {
        public String a;
    }

    /** Subscription offer details: a is the offer id, b the offer token. */
    public static class c {
        public String a;
        public String b;
    }
}
