// Stand-in for Google Play Billing (payment service; not served, can't run here). It answers
// unpaid: the billing service is reported unavailable, no product or purchase exists, and a
// billing flow never completes a purchase. Only a test's own call can report one.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final String productType;

    public ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }
}
