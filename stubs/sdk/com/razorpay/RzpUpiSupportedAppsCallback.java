/*
 * Stand-in for the Razorpay Android checkout SDK (com.razorpay:checkout), which no registry serves
 * here and which talks to Razorpay's servers. Only what the app calls. It never takes money: every
 * checkout answers as failed (unpaid) unless a test calls Razorpay.answerPaidForTest first.
 */
package com.razorpay;

import java.util.List;

public interface RzpUpiSupportedAppsCallback {
    void onReceiveUpiSupportedApps(List<ApplicationDetails> apps);
}
