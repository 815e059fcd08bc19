/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves
 * and which needs the Play Store app, absent here. Only what the app calls. Billing is unavailable:
 * setup answers BILLING_UNAVAILABLE, no purchase is ever made or reported.
 */
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() { return productId; }
}
