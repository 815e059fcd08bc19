// Stand-in for the Amazon Publisher Services (APS) ad SDK (ad network service; not served, can't
// run here): every bid request answers NO FILL.
package com.amazon.device.ads;

import android.util.Log;

public class DtbLog {
    public static void a(String message) {
        Log.d("DTB", message);
    }

    public static void d(String message) {
        Log.d("DTB", message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void g(String message) {
        Log.i("DTB", message);
    }
}
