/*
 * Runs one of several main-screen jobs chosen by the integer kind: relaunching into
 * WhenProcessDiedActivity, prompting for notification permission, showing the rating bar, fetching
 * app-update and user data, opening subscription details, or showing the age consent sheet. Popup
 * jobs read and write shared preferences, using per-key dates and counters to limit how often they
 * appear. Kind 1 may schedule the age consent sheet by posting a new task of kind 6 after a delay,
 * and that kind lands in the else branch, as does any kind above 5. The two network kinds deliver
 * results to callbacks on the main thread and register their subscriptions with the module's
 * disposable manager.
 */
package app.main.listeners

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.views.WhenProcessDiedActivity
import com.elsator.android.views.mainActivity.AppUpdateCallback
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mainActivity.UserCallback
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import app.tracking.AnalyticsLogger
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.util.AppUtils
import app.util.DateRangeUtils
import app.util.PermissionRequester
import app.billing.NotificationPermissionListener
import app.databinding.CheckItemBinding
import home.tabs.DismissListener
import app.listeners.MultiTypeClickListener
import app.tracking.RemoteConfigManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class MainActivityTask(val activity: MainActivity, val kind: Int) : Runnable {

    override fun run() {
        val activity = activity

        when (kind) {
            0 -> {
                if (!activity.isFinishing) {
                    // Start the Activity that shows when the app is killed
                    val savedIntent = activity.intent
                    val activityIntent = Intent(activity, WhenProcessDiedActivity::class.java)

                    // Copy extras from the original intent
                    if (savedIntent?.extras != null) {
                        activityIntent.putExtras(savedIntent.extras!!)
                        // The was_app_killed flag is added only when the original intent had
                        // extras; an intent with just a data URI is forwarded without it.
                        activityIntent.putExtra("was_app_killed", true)
                    }

                    // Pass along the data URI
                    if (savedIntent?.data != null) {
                        activityIntent.data = savedIntent.data
                    }

                    activity.startActivity(activityIntent)
                    // Finishing after starting the new activity takes this one off the back stack,
                    // so Back does not return to it.
                    activity.finish()
                }
            }

            1 -> {
                // skipNotificationCheck and the guards below cover only the permission prompt; the
                // age consent check at the end of this branch runs regardless.
                if (!activity.skipNotificationCheck) {
                    if (!AppUtils.isPaused && !activity.hasActivePopup()) {
                        val notificationManager = activity.getSystemService(
                            Context.NOTIFICATION_SERVICE
                        ) as NotificationManager
                        // From API 33 notifications need the POST_NOTIFICATIONS runtime
                        // permission, so the request helper and its listener handle it; the daily
                        // popup limit below applies only to older versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Log.d("Notification", "------2")
                            val request = PermissionRequester.createRequest(
                                activity,
                                "android.permission.POST_NOTIFICATIONS"
                            )
                            request.callback = NotificationPermissionListener(activity)
                            request.check()
                        } else {
                            // Below Android 13
                            Log.d(
                                "Notification",
                                "------3 " + notificationManager.areNotificationsEnabled()
                            )
                            if (!notificationManager.areNotificationsEnabled()) {
                                AnalyticsLogger.logEvent("notification", "status", "denied")

                                // Example: with a count of 1 and a last-shown date of yesterday
                                // the popup shows; with a count of 2, or a stored date of today,
                                // it does not.
                                val todayCount = SharedPrefsHelper.getInt("notification_popup_count")

                                // allow popup only if it was not shown today
                                // and it has been shown fewer than 2 times
                                if (!AppPrefs.isToday("notification_popup_shown_date")
                                    && todayCount < 2
                                ) {
                                    activity.showNotificationPopup()
                                }
                            }
                        }
                    }
                }

                // check if age consent popup is to be shown
                if (!AppPrefs.isToday("daily_age_consent_popup_date") &&
                    activity.config?.takeAgeConsentPopup == true
                ) {
                    // Handler() binds to the calling thread's looper. After 3 seconds a kind 6
                    // task shows the sheet, and that branch stores today's date under the key
                    // checked here.
                    Handler().postDelayed(MainActivityTask(activity, 6), 3000)
                }
            }

            2 -> {
                if (!activity.isFinishing && !AppUtils.isUploading) {
                    // The maximum comes from remote config as a string and is parsed to an int on
                    // each run.
                    val maxCount = RemoteConfigManager.getString(
                        "rating_popup_count"
                    ).toInt()
                    // The same dd-MM-yyyy pattern writes and parses the stored date, so both sides
                    // must keep the same format.
                    val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy")
                    val todayCount = SharedPrefsHelper.getInt("rating_popup_count")
                    val lastShownPopupDate = SharedPrefsHelper.getString("last_rating_popup_shown", "")
                    // An empty stored date means the bar was never shown, so only the count limit
                    // applies.
                    if (lastShownPopupDate == "") {
                        if (todayCount < maxCount) {
                            activity.showRatingBottomBar()
                            AnalyticsLogger.newEvent(
                                "rating_bottom_bar_viewed"
                            ).log()
                            val today = dateFormat.format(Date())
                            AppPrefs.saveLastRatingPopupShown(today)
                            SharedPrefsHelper.putInt(
                                "rating_popup_count", todayCount + 1
                            )
                        }
                    } else {
                        val lastShownDate: Date = dateFormat.parse(lastShownPopupDate)
                        // Example: maxCount 3, stored count 2, last shown yesterday; the bar
                        // shows, today's date is saved and the count becomes 3, after which this
                        // check fails while the stored count stays at 3.
                        val isAfterInDays = DateRangeUtils.isLaterDay(Date(), lastShownDate)

                        if (isAfterInDays && todayCount < maxCount) {
                            activity.showRatingBottomBar()
                            AnalyticsLogger.newEvent(
                                "rating_bottom_bar_viewed"
                            ).log()
                            val today = dateFormat.format(Date())
                            AppPrefs.saveLastRatingPopupShown(today)
                            SharedPrefsHelper.putInt(
                                "rating_popup_count", todayCount + 1
                            )
                        }
                    }
                }
            }

            3 -> {
                if (!activity.isFinishing) {
                    activity.moduleDelegate?.let {
                        val parameters = HashMap<String, String>()
                        // The version is a fixed string in the request rather than being read from
                        // the package at run time.
                        parameters["version"] = "240011275"
                        // The !! means a null module language throws before any request is made.
                        parameters["lang"] = it.updateModule.language!!
                        // The request runs on the io scheduler and AppUpdateCallback receives the
                        // result on the main thread; the subscription is added to the module's
                        // disposable manager.
                        it.updateModule.disposableManager
                            .addDisposable(
                                it.updateModule.api.getAppUpdate(parameters)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(AppUpdateCallback(it.updateModule))
                            )
                    }
                }
            }

            4 -> {
                if (!activity.isFinishing) {
                    // Follows the same pattern as kind 3, but fetches the current user with only
                    // the language parameter and delivers the result to UserCallback.
                    activity.moduleDelegate?.let {
                        val parameters = HashMap<String, String>()
                        parameters["lang"] = it.updateModule.language!!
                        it.updateModule.disposableManager
                            .addDisposable(
                                it.updateModule.api.getMe(parameters)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(UserCallback(it.updateModule))
                            )
                    }
                }
            }

            5 -> {
                val subscriptionFragment =
                    SubscriptionDetailFragment2.newInstance()
                activity.addFragment(subscriptionFragment, "c")
            }

            else -> {
                val dialog = BottomSheetDialog(activity, R.style.TransparentBottomSheetDialog)
                val inflater = activity.layoutInflater
                val check = CheckItemBinding.inflate(inflater, null, false)
                // The confirm button gets a MultiTypeClickListener of type 14 with the binding and
                // dialog, and the icon gets a dismissing listener, because setCancelable(false)
                // below stops back presses and outside taps from closing the sheet.
                check.btnCheckItem.setOnClickListener(MultiTypeClickListener(activity, 14, check, dialog))
                check.imgIcon.setOnClickListener(DismissClickListener(dialog, 0))
                dialog.setCancelable(false)
                dialog.setContentView(check.root)
                dialog.show()
                // The date is stored as soon as the sheet is shown, before the user answers; kind
                // 1 reads this key through AppPrefs.isToday to decide whether to schedule the
                // sheet again.
                val todayDateStr = SimpleDateFormat("yyyy-MM-dd").format(Date())
                SharedPrefsHelper.putString("daily_age_consent_popup_date", todayDateStr)
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                dialog.setOnDismissListener(DismissListener(1))
            }
        }
    }
}
