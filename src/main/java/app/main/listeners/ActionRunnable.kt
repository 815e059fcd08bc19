package app.main.listeners

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.widget.RelativeLayout
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.controllers.a_2
import com.inmobi.ads.controllers.`a_2$e`
import com.inmobi.media.b8
import com.inmobi.media.c7
import com.inmobi.media.ca
import com.inmobi.media.d7
import com.inmobi.media.db
import com.inmobi.media.ea
import com.inmobi.media.f8
import com.inmobi.media.m3_2
import com.inmobi.media.mb
import com.inmobi.media.t1_2
import com.inmobi.media.t5_2
import com.inmobi.media.u1_2
import com.inmobi.media.v7
import com.inmobi.media.w7
import com.inmobi.media.w9
import com.inmobi.media.x0_2
import com.inmobi.media.za
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import com.vungle.ads.internal.persistence.FilePreferences
import java.io.Serializable
import org.json.JSONObject
import app.util.AppUtils
import app.tracking.AnalyticsLogger
import app.eventbus.EventWithIntent
import app.model.EventType2
import app.category.ui.CategoryFragment2

/**
 * Runs one call chosen by kind. instance and packageName are untyped and are cast to the types
 * each kind expects. A mismatched pair throws ClassCastException when run, not when constructed.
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
     * Shortcut for kind 3, with the referrer string as packageName and the activity as instance.
     */
    constructor(value: String, activity: MainActivity) : this(activity, value, 3)

    /**
     * Covers the casts to a function type and to Map, whose generic types cannot be checked at run
     * time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val activity = instance as MainActivity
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
                val referrerClient = packageName as InstallReferrerClient
                // The listener receives the same client and the activity.
                referrerClient.startConnection(ReferrerStateListener(referrerClient, activity))
            }
            3 -> {
                val campaignTrackingReceiver = CampaignTrackingReceiver()
                // onReceive is called directly with this intent. No broadcast is sent, so the
                // receiver runs on this thread.
                val intent = Intent("com.android.vending.INSTALL_REFERRER")
                intent.putExtra("referrer", packageName as String)
                campaignTrackingReceiver.onReceive((instance as MainActivity).applicationContext, intent)
            }
            4 -> FilePreferences.a(instance as FilePreferences, packageName as Serializable)
            5 -> {
                val phoneAuthActivity = instance as PhoneAuthActivity
                val input: View? = phoneAuthActivity.binding.otpView
                // Focus first so the keyboard opens on the OTP field.
                input?.requestFocus()
                AppUtils.showKeyboard(phoneAuthActivity, phoneAuthActivity.binding.otpView)
            }
            6 -> {
                val phoneAuthActivity2 = packageName as PhoneAuthActivity
                val eventWithIntent = instance as EventWithIntent
                // The SMS allow dialog launches only for a READ_SMS event that carries an intent,
                // while the OTP field is visible.
                if (eventWithIntent.eventType === EventType2.READ_SMS) {
                    val intent2 = eventWithIntent.intent
                    if (intent2 != null) {
                        if (phoneAuthActivity2.binding.otpView.visibility == View.VISIBLE) {
                            try {
                                AnalyticsLogger.newEvent("login_flow").apply {
                                    putParam("status", "show_sms_allow_dialog")
                                }.log()
                                Log.d("PhoneAuthActivity", intent2.data.toString() + "")
                                // A null activityLauncher skips the launch silently.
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
            // false tells JobService the job is done and needs no reschedule.
            7 -> (instance as JobInfoSchedulerService).jobFinished(packageName as JobParameters, false)
            // Kinds 8 and above forward to ad SDK methods. Each cast must match the parameter
            // types of the method named.
            8 -> InMobiBanner.a(instance as InMobiBanner, packageName as () -> Unit)
            9 -> a_2.a(instance as a_2, packageName as db)
            10 -> a_2.a(instance as a_2, packageName as JSONObject)
            11 -> a_2.a(instance as Context, packageName as a_2)
            12 -> `a_2$e`.a(instance as c7, packageName as a_2)
            13 -> com.inmobi.ads.controllers.b.a(instance as com.inmobi.ads.controllers.b, packageName as RelativeLayout)
            14 -> com.inmobi.ads.controllers.e.l(instance as com.inmobi.ads.controllers.e, packageName as String)
            15 -> com.inmobi.ads.controllers.e.o(instance as com.inmobi.ads.controllers.e, packageName as db)
            16 -> com.inmobi.ads.controllers.e.q(instance as com.inmobi.ads.controllers.e, packageName as AdMetaInfo)
            17 -> com.inmobi.ads.controllers.e.t(instance as com.inmobi.ads.controllers.e, packageName as ByteArray)
            18 -> com.inmobi.ads.controllers.e.x(
                instance as com.inmobi.ads.controllers.e,
                packageName as com.inmobi.ads.banner.a_2
            )
            19 -> ca.a(instance as ca, packageName as ea)
            20 -> d7.a(instance, packageName as d7)
            21 -> f8.a(instance as v7, packageName as w7)
            22 -> m3_2.a(instance as WindowInsets, packageName as Context)
            23 -> mb.a(instance as mb, packageName)
            24 -> t1_2.a(instance as t1_2, packageName as u1_2)
            25 -> t5_2.a(instance as t5_2, packageName as b8)
            26 -> w9.a(instance as w9, packageName as String)
            27 -> x0_2.b(instance as com.inmobi.media.f, packageName as String)
            28 -> za.b(instance as String, packageName as Map<*, *>)
            else -> InMobiSdk.c(instance as SdkInitializationListener, packageName as String)
        }
    }
}
