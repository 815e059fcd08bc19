// Stand-in for Google Play Billing (payment service; not served, can't run here). It answers
// unpaid: the billing service is reported unavailable, no product or purchase exists, and a
// billing flow never completes a purchase. Only a test's own call can report one.
package com.android.billingclient.api;

import java.util.ArrayList;

/** BillingFlowParams under its obfuscated name d, with its builders' fields as the app's billing dispatcher sets them. */
public class d extends BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public c d;
    public com.google.android.gms.internal.play_billing.zzai e;
    public ArrayList f;
    public boolean g;

    public d() {
        super(new ArrayList<>());
    }

    public static a a_2() {
        return new a();
    }

    /** Builder: obfuscated account ids a and b, product params c, d offer-personalized, e pending purchases. */
    public static class a {
        public String a;
        public String b;
        public ArrayList c;
        public boolean d;
        public c.a e;
    }

    /** ProductDetailsParams: a the product, b its offer token. */
    public static class b {
        public h a;
        public String b;

        public b(a builder) {
            a = builder.a;
            b = builder.b;
        }

        public static a a_2() {
            return new a();
        }

        public static class a {
            public h a;
            public String b;
        }
    }

    /** SubscriptionUpdateParams: a old purchase token, b external transaction id, c replacement mode. */
    public static class c {
        public String a;
        public String b;
        public int c;

        public static a a_2() {
            return new a();
        }

        /** Its builder; a tells whether pending purchases are enabled. */
        public static class a {
            public boolean a;
        }
    }
}
