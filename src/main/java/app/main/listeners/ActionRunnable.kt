/*
 * Runs one of several deferred UI or tracking actions, picked by the integer kind given at
 * construction, so one Runnable type can be posted for each of them. The two untyped slots carry
 * whatever the chosen kind needs and are cast inside run(). A caller must pair each kind with
 * matching argument types, or run() throws ClassCastException. Kinds without a branch do nothing.
 */
package app.main.listeners

import android.content.Intent
import android.util.Log
import android.view.View
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import app.util.AppUtils
import app.tracking.AnalyticsLogger
import app.eventbus.EventWithIntent
import app.model.EventType2
import app.category.ui.CategoryFragment2

/**
 * Arguments are not checked here; a kind paired with the wrong slot types fails only when run()
 * executes.
 */
class ActionRunnable(instance: Any, packageName: Any, kind: Int) : Runnable {

    private val instance: Any
    private val packageName: Any
    private val kind: Int

    init {
        this.instance = instance
        this.packageName = packageName
        this.kind = kind
    }

    /**
     * Shortcut for kind 3: the referrer string goes into the second slot and the activity into the
     * first, matching the casts in that branch.
     */
    constructor(value: String, activity: MainActivity) : this(activity, value, 3)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The SDKs' own lambdas this runnable also carried (kinds 4 and 7 on: Vungle, datatransport,
        // InMobi) were taken out; nothing in the app constructs them.
        when (kind) {
            0 -> {
                val activity = instance as MainActivity
                // Does not open the series on an activity that is already finishing; the category
                // branch below has no such guard.
                if (!activity.isFinishing) {
                    activity.openSeries(
                        packageName as Series,
                        "payment_screen",
                        "restart"
                    )
                }
            }
            1 -> {
                val activity = instance as MainActivity
                val categoryFragment = CategoryFragment2.newInstance(
                    packageName as Category, "payment_screen", "restart"
                )
                activity.addFragment(categoryFragment, "h")
            }
            2 -> {
                val activity = instance as MainActivity
                // The client arrives in the second slot; startConnection reports its result to
                // InstallReferrerListener, which is handed the same client and the activity.
                val referrerClient = packageName as InstallReferrerClient
                referrerClient.startConnection(InstallReferrerListener(referrerClient, activity))
            }
            3 -> {
                val campaignTrackingReceiver = CampaignTrackingReceiver()
                // Builds the well-known install-referrer broadcast by hand and calls the receiver
                // directly, so the referrer string reaches campaign tracking without a real
                // broadcast.
                val intent = Intent("com.android.vending.INSTALL_REFERRER")
                intent.putExtra("referrer", packageName as String)
                campaignTrackingReceiver.onReceive((instance as MainActivity).applicationContext, intent)
            }
            5 -> {
                val phoneAuthActivity = instance as PhoneAuthActivity
                val input: View? = phoneAuthActivity.binding.otpView
                // Focus is requested before the keyboard is shown so typed input goes to the OTP
                // field.
                input?.requestFocus()
                AppUtils.showKeyboard(phoneAuthActivity, phoneAuthActivity.binding.otpView)
            }
            6 -> {
                // This kind reverses the slot order: the activity is the second argument and the
                // event is the first.
                val phoneAuthActivity2 = packageName as PhoneAuthActivity
                val eventWithIntent = instance as EventWithIntent
                // Only READ_SMS events that carry an intent, and only while the OTP field is
                // visible, lead to a launch; anything else is ignored.
                if (eventWithIntent.eventType === EventType2.READ_SMS) {
                    val intent2 = eventWithIntent.intent
                    if (intent2 != null) {
                        if (phoneAuthActivity2.binding.otpView.visibility == View.VISIBLE) {
                            try {
                                AnalyticsLogger.newEvent("login_flow").apply {
                                    putParam("status", "show_sms_allow_dialog")
                                }.log()
                                Log.d("PhoneAuthActivity", intent2.data.toString() + "")
                                // If activityLauncher is null nothing is launched, but the
                                // analytics event above has already been logged.
                                phoneAuthActivity2.activityLauncher?.launch(intent2)
                            } catch (e2: IllegalStateException) {
                                Log.d("PhoneAuthActivity", e2.message + "")
                            } catch (e3: Exception) {
                                Log.d("PhoneAuthActivity", e3.message + "")
                            }
                        }
                    }
                }
            }
        }
    }
}
