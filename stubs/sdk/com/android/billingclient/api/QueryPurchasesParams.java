/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves
 * and which needs the Play Store app, absent here. Only what the app calls. Billing is unavailable:
 * setup answers BILLING_UNAVAILABLE, no purchase is ever made or reported.
 */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private final String productType;

    QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
