/*
 * Sends app analytics events to Firebase Analytics and to a Facebook app-events logger. logEvent
 * and logPurchase build their bundles directly. newEvent returns an EventBundle builder; its log()
 * adds device, connectivity and user context and sends the event to Firebase only. The two
 * loggers, notificationStatus and internetSpeed are shared state. initialize() fills them when the
 * object is first used, and log() calls it again while either logger is null. The revenue value in
 * logEvent depends on RemoteConfigManager.
 */
package app.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.crash.CrashShield
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.session.ImplicitPurchaseLogging
import app.session.SessionTracker
import app.util.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.HashMap

object AnalyticsLogger {
    /**
     * Set in initialize. While it is null, logEvent and logPurchase skip the Facebook path.
     */
    @JvmField
    @Volatile
    var facebookLogger: com.facebook.appevents.h? = null
    /**
     * Set in initialize. Every send goes through ?. on this field, so an event logged while it is
     * null is dropped without an error.
     */
    @JvmField
    @Volatile
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Copied from the application in initialize. Until then, events carry N/A as their
     * notification_enabled value.
     */
    @JvmField
    @Volatile
    var notificationStatus = "N/A"
    /**
     * Copied in initialize from the application's bandwidth value, truncated to Int. It is added
     * to every EventBundle event, including the excluded ones, and is 0 before initialize runs.
     */
    @JvmField
    @Volatile
    var internetSpeed = 0

    /**
     * Runs once, on first use of the object, so both loggers normally exist before the first event
     * is sent.
     */
    init {
        initialize()
    }

    /**
     * Log analytics event
     */
    @JvmOverloads
    @JvmStatic
    fun logEvent(
        eventName: String,
        sourceScreen: String,
        series: Series? = null,
        plan: PremiumItemPlan? = null,
        course: Course? = null
    ) {
        // The discounted price is the amount of choice, with a missing plan or missing price
        // counting as 0.
        val price = if (plan != null && plan.discountedPrice != null) plan.discountedPrice!!
            .toDouble() else 0.0
        // A discounted price below 1 falls back to the original price. For example, discounted 0.5
        // and original 999 give 999; a null discounted price with a null original price gives 0.
        val amount = if (price < 1) {
            if (plan?.originalPrice != null) plan.originalPrice!!
                .toDouble() else 0.0
        } else price
        // params goes to the Facebook logger, which gets amount separately. revenueParams goes to
        // Firebase and also carries value and currency. Both bundles receive the same descriptive
        // keys.
        val params = Bundle()
        val revenueParams = Bundle()
        params.putString("source_screen", sourceScreen)
        revenueParams.putString("source_screen", sourceScreen)
        if (series != null) {
            params.putString("series_slug", series.slug)
            revenueParams.putString("series_slug", series.slug)
            // A null series id is sent as 0 rather than left out.
            params.putInt("series_id", series.id ?: 0)
            revenueParams.putInt("series_id", series.id ?: 0)
            params.putString("series_title", series.title)
            revenueParams.putString("series_title", series.title)
        }
        plan?.let {
            params.putString("plan_id", it.id.toString())
            revenueParams.putString("plan_id", it.id.toString())
            // toString on a null price writes the text "null" into the bundle.
            params.putString("original_amount", it.originalPrice.toString())
            revenueParams.putString("original_amount", it.originalPrice.toString())
            params.putString("discounted_amount", it.discountedPrice.toString())
            revenueParams.putString("discounted_amount", it.discountedPrice.toString())

            // The trial amount key is present only when the plan has a trial price.
            if (it.trialPrice != null) {
                params.putString("trial_amount", it.trialPrice.toString())
                revenueParams.putString("trial_amount", it.trialPrice.toString())
            }
        }

        // Creates the config on first need. The !! on the next read relies on fetchConfig having
        // set remoteConfig.
        if (RemoteConfigManager.remoteConfig == null) {
            RemoteConfigManager.fetchConfig()
        }

        // Revenue value: amount divided by the remote GST coefficient
        val gstCoefficient = RemoteConfigManager.remoteConfig!!.getDouble("gst_coefficient")
        // Divides to two decimals, rounding half up. For example, amount 499 with coefficient 1.18
        // gives 422.88.
        val multiplicationFactor = BigDecimal(amount.toString()).divide(BigDecimal(gstCoefficient.toString()), 2, RoundingMode.HALF_UP)
        revenueParams.putDouble("value", multiplicationFactor.toDouble())
        revenueParams.putString("currency", "INR")

        // Firebase receives the revenue bundle, with value in INR, under the caller's event name.
        firebaseAnalytics?.let {
            it.logEvent(eventName, revenueParams)
        }
        // The Facebook call gets the amount, params and the current session id. It is skipped when
        // CrashShield reports the object as shielded. Any Throwable it throws goes to
        // CrashShield.shieldCrash instead of the caller.
        facebookLogger?.let {
            val loggerImpl = it.a
            if (!CrashShield.isShielded(loggerImpl)) {
                try {
                    loggerImpl.e(eventName, amount, params, false, SessionTracker.getCurrentSessionId())
                } catch (th: Throwable) {
                    CrashShield.shieldCrash(th, loggerImpl)
                }
            }
        }
    }

    /**
     * Sends a purchase to the Facebook logger only, with the whole-number amount as a BigDecimal
     * in INR. Nothing reaches Firebase, and nothing is sent while facebookLogger is null.
     */
    @JvmStatic
    fun logPurchase(amount: Int, seriesSlug: String, sourceScreen: String) {
        val params = Bundle()
        params.putString("series_slug", seriesSlug)
        params.putString("source_screen", sourceScreen)

        facebookLogger?.let {
            val bigDecimalValue = BigDecimal.valueOf(amount.toLong())
            val currency = Currency.getInstance("INR")
            val loggerImpl = it.a
            if (!CrashShield.isShielded(loggerImpl)) {
                try {
                    // The warning is only logged; the purchase is still sent.
                    if (ImplicitPurchaseLogging.isEnabled()) {
                        Log.w(com.facebook.appevents.j_2.c_3, "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events")
                    }
                    loggerImpl.f(bigDecimalValue, currency, params, false)
                } catch (th: Throwable) {
                    CrashShield.shieldCrash(th, loggerImpl)
                }
            }
        }
    }

    /** A purchase the backend verified: its status, where it was bought from, the series and the plan. */
    @JvmStatic
    fun logPaymentSuccess(
        status: String,
        sourceScreen: String,
        series: Series?,
        plan: PremiumItemPlan?
    ) {
        // putParam drops null ids. Unlike in logEvent, a missing series or plan leaves its key
        // absent instead of sending 0.
        newEvent("payment_success")
            .putParam("status", status)
            .putParam("source_screen", sourceScreen)
            .putParam("series_id", series?.id)
            .putParam("plan_id", plan?.id)
            .log()
    }

    //====================================================
    // Event bundle with params
    //====================================================
    /** The names callers also use for newEvent, and for this logger itself. */
    @JvmStatic
    fun event(eventName: String): EventBundle = newEvent(eventName)

    @JvmStatic
    fun createEvent(eventName: String): EventBundle = newEvent(eventName)

    val instance: AnalyticsLogger get() = this

    /** A breadcrumb line for crash reports; here it goes to the debug log. */
    @JvmStatic
    fun log(message: String) {
        Log.d("AnalyticsLogger", message)
    }

    /** An event with one param, sent at once. */
    fun logEvent(eventName: String, key: String, value: String?) {
        // putParam filters the value, so a null or blank value still sends the event, just without
        // that key.
        newEvent(eventName).putParam(key, value).log()
    }

    /**
     * Each call makes a new bundle, so separate events never share params.
     */
    @JvmStatic
    fun newEvent(eventName: String): EventBundle = EventBundle().also {
        it.params = Bundle()
        it.eventName = ""
        HashMap<String, Any>()
        it.eventName = eventName
    }

    /**
     * A mutable builder. putParam returns the same instance for chaining. log() adds its context
     * into params, so a second log() on one instance resends the accumulated bundle.
     */
    class EventBundle {
        var eventName: String = ""
        var params: Bundle = Bundle().apply { }
        /**
         * Null values are ignored. Strings are kept only when AppUtils.isNotBlank passes, and are
         * cut to their first 100 characters; a 150-character title keeps characters 0 to 99.
         * Booleans are stored as the strings true or false. Double and other types are silently
         * dropped. A repeated key overwrites the earlier value.
         */
        fun putParam(key: String, value: Any?): EventBundle = apply { if (value == null) Unit else when (value) {
            is String -> if (AppUtils.isNotBlank(value)) params.putString(key, value.substring(0, value.length.coerceAtMost(100))) else Unit
            is Int -> params.putInt(key, value)
            is Boolean -> params.putString(key, value.toString())
            is Long -> params.putLong(key, value)
            is Float -> params.putFloat(key, value)
            else -> Unit
        } }

        /** The names callers also use for putParam and log. */
        fun addParam(key: String, value: Any?): EventBundle = putParam(key, value)

        fun addProperty(key: String, value: Any?): EventBundle = putParam(key, value)

        fun send() = log()

        fun log() {
            synchronized(AnalyticsLogger) {
                val operatorName = SharedPrefsHelper.getString("network_operator_name", null)
                // Funnel, buy_clicked, and any name containing video or media_played skip the
                // device-context block. For example, video_paused gets no wifi or version keys,
                // while course_opened does.
                if (eventName != "payment_funnel"
                    && eventName != "buy_clicked"
                    && !eventName.contains("video")
                    && !eventName.contains("media_played")
                ) {
                    if (!operatorName.isNullOrEmpty()) params.putString("network_operator", operatorName)

                    val applicationContext = ElsatorApplication.holder.instance
                    // A null NetworkInfo counts as no wifi. Any exception is printed and also
                    // treated as false.
                    val wifiAvailable = try {
                        (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(
                            ConnectivityManager.TYPE_WIFI
                        )?.isConnected == true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    params.putBoolean("wifi_available", wifiAvailable)
                    params.putString("advertising_id", AppPrefs.getAdvertisingId())
                    params.putString("notification_enabled", notificationStatus)
                    params.putInt("sdk_version", Build.VERSION.SDK_INT)

                    // These build literals are also used in FcmManager, FcmRegisterCallback and
                    // FcmRegistration. In the first two they form the registration-flag key, so
                    // all places must change together.
                    params.putInt("version_code", 240011275)
                    params.putString("version_name", "1.12.75")
                }

                // pseudo_id is added only while the bundle holds fewer than 20 entries at this
                // point. The context block adds up to seven keys, so an included event with 13 or
                // more params of its own may go without pseudo_id.
                if (params.size() < 20) {
                    params.putString("pseudo_id", SharedPrefsHelper.getString("start_timestamp", ""))
                }

                // path is added only when the list has entries, joined with commas.
                val conversationList = AppUtils.conversationList
                if (conversationList.isNotEmpty()) {
                    params.putString("path", TextUtils.join(",", conversationList))
                }
                params.putInt("internet_speed", internetSpeed)

                // Re-running initialize replaces both loggers and recopies the notification and
                // speed values. internetSpeed was already written above, so this event keeps the
                // old speed.
                if (facebookLogger == null || firebaseAnalytics == null) {
                    AnalyticsLogger.initialize()
                }

                // Either identity may be missing, and each adds its keys only when present. The
                // Firebase uid is also set as the analytics user id on every send.
                val mFirebaseUser = FirebaseAuth.getInstance().currentUser
                val user = AppPrefs.getUser()
                if (mFirebaseUser != null) {
                    params.putString("firebase_user_id", mFirebaseUser.uid)
                    firebaseAnalytics?.setUserId(mFirebaseUser.uid)
                }
                if (user != null) {
                    params.putInt("user_id", user.id)
                    params.putBoolean("is_premium", user.isPremium)
                }

                params.putString("package_name", "com.elsator.android")

                // EventBundle events go to Firebase only; the Facebook logger never receives them.
                firebaseAnalytics?.logEvent(eventName, params)
            }
        }
    }

    /**
     * Builds the Facebook logger from the application, gets the Firebase instance and turns
     * collection on. It then copies the notification status and network bandwidth from the
     * application's values. It locks the object itself, the same monitor log() holds.
     */
    @Synchronized
    fun initialize() {
        val context = ElsatorApplication.holder.instance
        facebookLogger = com.facebook.appevents.h(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics!!.setAnalyticsCollectionEnabled(true)
        ElsatorApplication.holder.instance.isLowRamLazy.value as Boolean
        notificationStatus = ElsatorApplication.holder.instance.notificationStatus
        // The Number is truncated toward zero, so 2.9 becomes 2.
        internetSpeed = (ElsatorApplication.holder.instance.networkBandwidthLazy.value as Number).toInt()
    }
}
