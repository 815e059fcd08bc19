/*
 * Stand-in for the Razorpay Android checkout SDK (com.razorpay:checkout), which no registry serves
 * here and which talks to Razorpay's servers. Only what the app calls. It never takes money: every
 * checkout answers as failed (unpaid) unless a test calls Razorpay.answerPaidForTest first.
 */
package com.razorpay;

import org.json.JSONObject;

public class PaymentData {
    private final String paymentId;
    private final String orderId;
    private final String signature;
    private final JSONObject data;

    PaymentData(String paymentId, String orderId, String signature, JSONObject data) {
        this.paymentId = paymentId;
        this.orderId = orderId;
        this.signature = signature;
        this.data = data;
    }

    public String getPaymentId() { return paymentId; }

    public String getOrderId() { return orderId; }

    public String getSignature() { return signature; }

    public JSONObject getData() { return data; }
}
