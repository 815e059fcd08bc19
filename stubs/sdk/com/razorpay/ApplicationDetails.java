/*
 * Stand-in for the Razorpay Android checkout SDK (com.razorpay:checkout), which no registry serves
 * here and which talks to Razorpay's servers. Only what the app calls. It never takes money: every
 * checkout answers as failed (unpaid) unless a test calls Razorpay.answerPaidForTest first.
 */
package com.razorpay;

public class ApplicationDetails {
    private final String appName;
    private final String packageName;
    private final String iconBase64;

    public ApplicationDetails(String appName, String packageName, String iconBase64) {
        this.appName = appName;
        this.packageName = packageName;
        this.iconBase64 = iconBase64;
    }

    public String getAppName() { return appName; }

    public String getPackageName() { return packageName; }

    public String getIconBase64() { return iconBase64; }
}
