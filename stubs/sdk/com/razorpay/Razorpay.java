/*
 * Stand-in for the Razorpay Android checkout SDK (com.razorpay:checkout), which no registry serves
 * here and which talks to Razorpay's servers. Only what the app calls. It never takes money: every
 * checkout answers as failed (unpaid) unless a test calls Razorpay.answerPaidForTest first.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Razorpay extends BaseRazorpay {
    /** Error code the checkout reports when no payment was made. */
    public static final int PAYMENT_CANCELED = 0;

    private static PaymentData paidForTest;

    private final Activity activity;
    private PaymentResultWithDataListener pending;

    public Razorpay(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the next submitted checkout answers paid with these values. */
    public static void answerPaidForTest(String paymentId, String orderId, String signature, JSONObject data) {
        paidForTest = new PaymentData(paymentId, orderId, signature, data == null ? new JSONObject() : data);
    }

    /** For tests only: back to answering unpaid. */
    public static void resetForTest() {
        paidForTest = null;
    }

    public void setWebView(WebView webView) {
    }

    /** The fields a checkout needs before it can be submitted. */
    public void validateFields(JSONObject payload, ValidationListener listener) {
        Map<String, String> errors = new HashMap<>();
        if (payload == null || !payload.has("method")) errors.put("method", "is required");
        if (errors.isEmpty()) listener.onValidationSuccess();
        else listener.onValidationError(errors);
    }

    /** Luhn check over 12 to 19 digits. */
    public boolean isValidCardNumber(String number) {
        if (number == null) return false;
        String digits = number.replace(" ", "");
        if (digits.length() < 12 || digits.length() > 19 || !digits.matches("[0-9]+")) return false;
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** The card network of a number by its leading digits. */
    public String getCardNetwork(String number) {
        String n = number == null ? "" : number.replace(" ", "");
        if (n.startsWith("34") || n.startsWith("37")) return "amex";
        if (n.startsWith("4")) return "visa";
        if (n.matches("^(5[1-5]|2[2-7]).*")) return "mastercard";
        if (n.matches("^(60|65|81|82|508).*")) return "rupay";
        return "unknown";
    }

    public String getWalletLogoUrl(String wallet) {
        return "";
    }

    public String getBankLogoUrl(String bankCode) {
        return "";
    }

    /** A VPA of the form name@handle; there is no gateway here to ask whether it exists. */
    public void isValidVpa(String vpa, ValidateVpaCallback callback) {
        try {
            JSONObject response = new JSONObject();
            response.put("vpa", vpa);
            response.put("success", vpa != null && vpa.matches("^[A-Za-z0-9._-]+@[A-Za-z0-9]+$"));
            callback.onResponse(response);
        } catch (Exception e) {
            callback.onFailure();
        }
    }

    /** No gateway here: cards, UPI, no banks and no wallets. */
    public void getPaymentMethods(PaymentMethodsCallback callback) {
        callback.onPaymentMethodsReceived("{\"card\":true,\"upi\":true,\"netbanking\":{},\"wallet\":{}}");
    }

    /** Answers on the main thread: unpaid (cancelled) unless a test asked for paid. */
    public void submit(JSONObject payload, PaymentResultWithDataListener listener) {
        final PaymentData paid = paidForTest;
        paidForTest = null;
        pending = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pending != listener) return;
            pending = null;
            if (paid != null) listener.onPaymentSuccess(paid.getPaymentId(), paid);
            else listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled", new PaymentData(null, null, null, new JSONObject()));
        });
    }

    public void onBackPressed() {
        PaymentResultWithDataListener listener = pending;
        pending = null;
        if (listener != null) listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled", new PaymentData(null, null, null, new JSONObject()));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
