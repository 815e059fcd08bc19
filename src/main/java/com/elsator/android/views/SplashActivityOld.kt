/*
 * Shows the system splash screen while it decides where the app goes at launch. onCreate makes
 * sure Firebase is initialized and builds the ModuleActivityHost view model. On the first launch
 * it stores a millisecond timestamp as a pseudo-id and sends a config-init call. It then logs
 * analytics and may resolve a Facebook deferred link in the background. Finally it routes the
 * intent, either through an AppsFlyer deep-link subscription or after appLaunchRouter's splash
 * delay. Payment callbacks are forwarded to PaymentView.PaymentViewHelper, and the view model's
 * disposables are cleared in onDestroy.
 */
package com.elsator.android.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import app.billing.PaymentBaseActivity
import app.billing.PaymentView
import app.billing.ViewModelFactory
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.messaging.TimerNotificationBuilder
import app.databinding.SingleRootBinding
import app.json.adapters.InitiatePaymentResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import app.main.listeners.IgnoreResponseCallback
import app.main.listeners.ModuleActivityHost
import app.performance.Screen
import app.performance.ScreenTraceTracker
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.FcmManager
import app.tracking.MultiTaskCallable
import app.ui2.FunctionConsumer
import app.ui2.SplashActivityListener
import app.ui2.SplashCondition
import app.util.AppLaunchRouter
import app.util.AppLaunchRouterData
import app.util.AppUtils
import app.util.DeepLinkHandler
import app.util.StatusBarUtils

class SplashActivityOld : PaymentBaseActivity(), PaymentView {
    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var appLaunchRouter: AppLaunchRouter
    val readyLatch = CountDownLatch(1)
    private val appInstance: ElsatorApplication by lazy { ElsatorApplication.instance }
    /**
     * The load trace starts when the activity object is constructed, before onCreate. The
     * first-draw listener registered at the end of onCreate therefore measures the whole creation
     * path.
     */
    private val screenTracker = ScreenTraceTracker(Screen.Splash).apply { startLoadTrace() }
    var viewModel: ModuleActivityHost? = null

    override fun showPlanList(list: ArrayList<*>) {
        // not in use

    }

    override fun showCoupons(list: ArrayList<*>) {
        // not in use

    }

    override fun showItems(list: ArrayList<*>) {
        // not in use

    }

    /**
     * Payment results and failures are handed unchanged to PaymentViewHelper; this screen draws
     * none of them itself.
     */
    override fun onPaymentFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showWarning(message)
    }

    override fun onOrderFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showStatus(message)
    }

    override fun onConfigLoaded(configObj: Config) {
        PaymentView.PaymentViewHelper.showConfig(configObj)
    }

    override fun onConfigFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showConfigError(message)
    }

    override fun onPlansLoaded(obj: PremiumPlansResponse) {
        PaymentView.PaymentViewHelper.showPlanDetails(obj)
    }

    override fun onPlansRefreshed(obj: PremiumPlansResponse) {
        PaymentView.PaymentViewHelper.showPlans(obj)
    }

    override fun onTrialPlanLoaded(obj: TrialPremiumPlanResponse) {
        PaymentView.PaymentViewHelper.showTrialPlan(obj)
    }

    override fun onTrialPlanFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showTrialPlanError(message)
    }


    override fun onUserUpdated(obj: InitiatePaymentResponse) {
        PaymentView.PaymentViewHelper.showUser(obj)
    }

    override fun onUserFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showDialogMessage(message)
    }


    override fun onOrderCreated(obj: CreateOrderResponse) {
        PaymentView.PaymentViewHelper.showOrder(obj)
    }


    override fun onVerifyFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showError(message)
    }


    override fun onRestoreFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showNotice(message)
    }


    override fun onOrderVerified(obj: Order) {
        PaymentView.PaymentViewHelper.showOrderDetails(obj)
    }


    override fun onSubscriptionDetails(obj: SubscriptionDetailApiResponse) {
        PaymentView.PaymentViewHelper.showSubscription(obj)
    }

    override fun onSubscriptionFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showInfo(message)
    }

    override fun showErrorMessage(error: String) {
        // not in use
    }

    override fun showToast(error: String) {
        // not in use
    }

    override fun showMessage(message: String) {
        PaymentView.PaymentViewHelper.showPaymentMethod(message)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the androidx splash API to take
        // over the starting window. The splash stays visible for as long as SplashCondition
        // reports true.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        splashScreen.setKeepOnScreenCondition(SplashCondition())
        val binding: SingleRootBinding = SingleRootBinding.inflate(layoutInflater)
        setContentView(binding.root)

        appLaunchRouter = AppLaunchRouter()
        // Ensure Firebase app is initialized before accessing SDKs
        val tag = FcmManager.tag
        // FirebaseApp.getInstance throws when no default app exists, so the catch initializes one
        // with the application instance before any Firebase SDK is touched.
        try {
            FirebaseApp.getInstance()
        } catch (e: Exception) {
            FirebaseApp.initializeApp(ElsatorApplication.instance)
        }
        val factory = ViewModelFactory(this)
        // The provider is scoped to this activity, so the same ModuleActivityHost comes back after
        // a configuration change instead of being rebuilt.
        viewModel = ViewModelProvider(this, factory)[ModuleActivityHost::class.java]
        window.navigationBarColor = ContextCompat.getColor(this, R.color.background_color)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.background_color))

        ElsatorApplication.instance.subscribeToRemoteConfig()
        val prefs = AppPrefs.prefs
        // A blank value, including the default "" when the key was never written, marks the first
        // launch.
        var slug: String? =
            prefs.getString("start_timestamp", "")
        var analyticsLogger: AnalyticsLogger
        // On the first launch only, the install event is logged and the current time in
        // milliseconds, as a decimal string, becomes the stored start_timestamp. Later launches
        // read it back non-blank and skip this block.
        if (slug!!.isBlank()) {
            analyticsLogger = AnalyticsLogger
            analyticsLogger.createEvent("app_installed_and_opened").log()
            slug = System.currentTimeMillis().toString()
            prefs.putString(
                "start_timestamp",
                slug
            )
            //region: send initial api call to perform config init
            viewModel?.let {
                val moduleListener = it.moduleListener
                val params = HashMap<String, String>()
                // The same timestamp string serves as the pseudo_id, so the server's config init
                // and the stored preference share one id.
                params["pseudo_id"] = slug
                // The !! throws if the module listener has no language set.
                params["lang"] = moduleListener.lang!!
                val disposable = moduleListener.apiService.configInit(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(IgnoreResponseCallback())
                // The response is ignored. The subscription is kept so that clearDisposables in
                // onDestroy can cancel it if the activity dies first.
                moduleListener.disposables.add(disposable)
            }
            //endregion

        }


        // Among notification launches, only the type "title_timer_3" schedules the third timer
        // notification; a missing or different type does nothing here.
        if (intent.hasExtra("from_notification")) {
            var notification_type: String? = null
            if (intent.hasExtra("notification_type")) {
                notification_type = intent.getStringExtra("notification_type")
            }
            notification_type?.let {
                if (it == "title_timer_3") {
                    TimerNotificationBuilder.scheduleThirdNotification(this)
                }
            }
        }
        analyticsLogger = AnalyticsLogger
        val tracker = analyticsLogger.createEvent("splash_viewed")
        tracker.putParam("language_slug", AppPrefs.defaultLanguage.slug)
        tracker.log()
        //region Meta callback
        // Handle the facebook deferred link
        if (AppUtils.isBlank(AppPrefs.fbAppLink)) {
            com.facebook.j_2.m()
            com.facebook.j_2.o = true
            val link = Ref.ObjectRef<String?>()
            link.element = ""
            var milliseconds1: Long = 0
            milliseconds1 = System.currentTimeMillis()
            // The callable runs on the io scheduler, filling the shared link reference. Its result
            // is delivered on the main thread to FacebookLinkCallback, which receives the start
            // time recorded just above.
            Observable.fromCallable(MultiTaskCallable(this, link, 8))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FunctionConsumer(
                        0,
                        FacebookLinkCallback(milliseconds1)
                    )
                )
        }
        //endregion
        val router = appLaunchRouter
        val launchIntent = intent
        // A null currentUser counts as having no subscription.
        val hasSubscription = currentUser?.hasSubscriptionPlan() == true
        val deepLinkHost = getString(R.string.deep_link_host)
        val launchData = AppLaunchRouterData(launchIntent, hasSubscription, deepLinkHost, this)
        val attributionLib = getAppsFlyerTracker()
        val routingCallbacks = SplashActivityListener(this)
        // The navigator is set before any launch or deep-link call, so routing callbacks reach
        // this activity.
        router.navigator = routingCallbacks
        val data: Uri? = launchIntent.data
        if (data != null) {
            val uri = launchIntent.data
            // Links on the app's own host are resolved through AppsFlyer, others are routed directly
            if (uri?.host == deepLinkHost) {
                // AppsFlyer resolves the link, waiting up to 10000 ms. On this branch
                // launchAfterDelay is not called here; routing is left to DeepLinkHandler.
                AppsFlyerLib.getInstance().subscribeForDeepLink(
                    DeepLinkHandler(launchIntent, router, hasSubscription),
                    10000L
                )
                Log.d("d", "Start appsflyer.")
            } else {
                val segments = uri?.pathSegments
                // For a path such as /tracks/python, the segment after "tracks" ("python") is stored and logged.
                // The check needs "tracks" anywhere in the path with a segment following it.
                if (segments != null && segments.size > 0 && segments.contains("tracks") && segments.indexOf("tracks") < segments.size - 1) {
                    // indexOf finds the first "tracks", so /a/tracks/x/tracks yields "x".
                    val track = segments[segments.indexOf("tracks") + 1]!!
                    prefs.putString("elsator_track", track)
                    val trackEvent = AnalyticsLogger.createEvent("elsator_track")
                    trackEvent.putParam("track", track)
                    trackEvent.log()
                }
                // Non-host links and plain launches both continue after the router's configured
                // splash delay.
                router.launchAfterDelay(router.splashDelayMs.value, hasSubscription, launchIntent)
            }
        } else {
            router.launchAfterDelay(router.splashDelayMs.value, hasSubscription, launchIntent)
        }
        // AppsFlyer is started after subscribeForDeepLink, so the deep-link listener is already
        // registered when the SDK starts.
        AppsFlyerLib.getInstance().start(this)

        // to observe first draw
        val content = findViewById<View>(android.R.id.content)
        screenTracker.registerFirstDrawListener(content)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels the first-launch config call if it is still pending.
        viewModel?.clearDisposables()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls see the new intent, but the routing logic in onCreate does not run
        // again for it.
        setIntent(intent)
    }
}
