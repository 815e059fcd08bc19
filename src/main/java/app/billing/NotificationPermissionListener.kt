/*
 * Handles the answer to a notification permission request by logging granted or denied. After a
 * denial, and only while the activity is not finishing, it may show the app's own permission
 * dialog again. A stored popup count and a stored date limit how often that happens.
 */
package app.billing

import android.util.Log
import com.elsator.android.views.mainActivity.MainActivity
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.tracking.AnalyticsLogger
import app.util.PermissionRequester

class NotificationPermissionListener(
    activity: MainActivity
) : PermissionRequester.PermissionCallback {
    /**
     * Stored as a PaymentBaseActivity, so the MainActivity passed in must be one. Only members of
     * that type are used.
     */
    private val activity: PaymentBaseActivity = activity

    override fun onDenied() {
        if (activity.isFinishing.not()) {
            Log.d("Notification", "------5")
            AnalyticsLogger.newEvent("notification").putParam("status", "denied").log()
            val popupCount = SharedPrefsHelper.getInt(
                "notification_popup_count"
            )
            //show it two times only
            val isToday = AppPrefs.isToday("notification_popup_shown_date")
            // The dialog is shown only if it was not shown today and fewer than 2 popups are
            // recorded. For example, count 1 with last date yesterday shows it, and count 2 never
            // does. This listener reads both values but does not update them.
            if (!isToday && popupCount < 2) {
                activity.showNotificationPermissionDialog()
            }
        }
    }

    override fun onGranted() {
        Log.d("Notification", "------4")
        AnalyticsLogger.newEvent("notification").putParam("status", "granted").log()
    }
}
