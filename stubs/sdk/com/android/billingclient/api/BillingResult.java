// Stand-in for Google Play Billing (payment service; not served, can't run here). It answers
// unpaid: the billing service is reported unavailable, no product or purchase exists, and a
// billing flow never completes a purchase. Only a test's own call can report one.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
