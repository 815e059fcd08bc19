/*
 * Stores a non-blank app link in shared preferences under "fb_app_link", logs an analytics event,
 * and writes debug logs of the link and elapsed time.
 */
package com.elsator.android.views

import android.util.Log
import app.prefs.SharedPrefsHelper
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import kotlin.jvm.internal.Lambda

internal class FacebookLinkCallback(val startTime: Long) : Lambda<Unit>(1),
    Function1<String?, Unit> {
    override fun invoke(linkApp: String?) {
        if (AppUtils.isNotBlank(linkApp)) {
            AnalyticsLogger.newEvent("fb_app_link_stored").log()
            SharedPrefsHelper.putString("fb_app_link", linkApp!!)
            // Elapsed milliseconds since startTime, e.g. start 1000 and now 1450 logs 450.
            val currentSystemTime = System.currentTimeMillis()
            Log.d("SplashActivityOld", (currentSystemTime - startTime).toString())
            Log.d("SplashActivityOld", "FB link $linkApp")
        }
    }
}
