/*
 * Stand-in for the Razorpay Android checkout SDK (com.razorpay:checkout), which no registry serves
 * here and which talks to Razorpay's servers. Only what the app calls. It never takes money: every
 * checkout answers as failed (unpaid) unless a test calls Razorpay.answerPaidForTest first.
 */
package com.razorpay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class BaseRazorpay {

    /** The installed apps that open upi:// payment links (none unless the device has some). */
    public static void getAppsWhichSupportUpi(Context context, RzpUpiSupportedAppsCallback callback) {
        callback.onReceiveUpiSupportedApps(upiApps(context, "upi://pay"));
    }

    /** The installed apps that open upi:// mandate links for auto-pay. */
    public static void getAppsWhichSupportAutoPayIntent(Context context, RzpUpiSupportedAppsCallback callback) {
        callback.onReceiveUpiSupportedApps(upiApps(context, "upi://mandate"));
    }

    private static List<ApplicationDetails> upiApps(Context context, String uri) {
        List<ApplicationDetails> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String pkg = info.activityInfo.packageName;
            apps.add(new ApplicationDetails(String.valueOf(info.loadLabel(pm)), pkg, ""));
        }
        return apps;
    }
}
