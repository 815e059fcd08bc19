/*
 * Builds and drives a trial-plan paywall screen. onViewCreated reads the launch arguments into
 * mutable fields, creates a PaywallViewModel with this fragment as its view, and shows a loading
 * state. The first onResume asks that model for the trial plan and logs view events. Results come
 * back through the PaywallView and PaymentScreenCallbacks overrides: onTrialPlanLoaded fills the
 * layout and picks the plan, showPlanList picks a UPI app or falls back to web checkout, and
 * onOrderCreated launches either the UPI intent screen or the model's payment handler.
 * selectedPlan, selectedUpiApp and the source fields are shared across these callbacks.
 */
package app.prebook

import app.analytics3.AppsFlyerTracker
import com.elsator.android.ElsatorApplication
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.onboarding.defaulttrack.DefaultTrackOnboardingActivity
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityForUPIIntent
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.payout.PayWallActivity
import com.elsator.android.views.payout.PaywallData
import app.billing.ContentFragment
import app.billing.ContainerViewModelFactory
import app.billing.PaymentView
import app.databinding.FragmentPaywallBinding
import app.json.adapters.InitiatePaymentResponse
import app.listeners.ClickDispatcher
import app.model.EventType2
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.tracking.PaymentRequestBuilder
import app.tracking.RemoteConfigManager
import java.util.concurrent.TimeUnit

/**
 * All fields are public vars. The argument parsing in onViewCreated and several later callbacks
 * overwrite them, so their values depend on the order in which callbacks arrive.
 */
class PaywallFragment : ContentFragment(), PaywallView, PaymentScreenCallbacks {
    var sourceIndex = 0

    /**
     * Stays null until onTrialPlanLoaded stores response.plan. The first onResume therefore logs
     * plan_id as null, and onOrderCreated reads its autopay flag through a safe call.
     */
    var selectedPlan: PremiumItemPlan? = null

    var series: Series? = null

    var show: Show? = null
    /**
     * Derived in onViewCreated: "premium_tab" becomes "tab", "locked_series" becomes "series", and
     * any other source screen is kept verbatim. It stays empty if no source_screen argument
     * exists. It chooses the view events, the close-button visibility and the back-press route,
     * and it is passed to every plan request.
     */
    var paywallType: String = ""

    /**
     * Created in onViewCreated; every use goes through a safe call, so a callback that arrives
     * before that point silently does nothing.
     */
    var paymentViewModel: PaywallViewModel? = null

    /**
     * Read only by handleBackPress. newInstance never puts "paywall_data", so this field stays
     * null for fragments built there.
     */
    var paywallData: PaywallData? = null
    var sourceId: String? = null
    var sourceSection: String? = null
    var sourceSectionIndex: Int? = null
    /**
     * Defaults to "premium_tab", and onDestroy skips its time-spent event for exactly that value;
     * arguments and callbacks replace it later.
     */
    var sourceScreen: String? = "premium_tab"
    /**
     * The JvmName rename keeps the property's generated getter from clashing on the JVM with the
     * overridden getScreenName() function below.
     */
    @get:JvmName("screenNameValue")
    var screenName: String? = null
    /**
     * Set to the first app from showPlanList. It is copied without its icon before being handed to
     * the UPI launch.
     */
    var selectedUpiApp: UPIAppDetail? = null

    var orderResponse: CreateOrderResponse? = null
    lateinit var binding: FragmentPaywallBinding

    /**
     * Set in onViewCreated and subtracted in onDestroy to measure time on screen.
     */
    var startTimeMillis: Long = 0

    /**
     * Instance-only flag, not saved in a Bundle. It makes onResume request the plan and log views
     * once per fragment instance, so a recreated fragment does both again.
     */
    var factTracked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToRoot lets the fragment manager attach the view. binding is
        // lateinit, so any callback that touches it before this runs throws.
        binding = FragmentPaywallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getScreenName(): String? {
        return screenName
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null source screen also passes this check, so only the premium-tab entry point skips
        // the time-spent event.
        if (sourceScreen == null || sourceScreen != "premium_tab") {
            val totalTime = System.currentTimeMillis() - startTimeMillis
            val event = AnalyticsLogger.newEvent("payment_funnel")
            event.putParam("status", "time_spent")
            event.putParam("screen", screenName)
            event.putParam("source_screen", sourceScreen)
            event.putParam("source_section", sourceSection)
            event.putParam("is_curated_series", series?.isCuratedSeries)
            // toSeconds truncates: 95,400 ms elapsed is logged as 95.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(totalTime)
            event.putParam("total_duration", seconds)
            event.putParam("series_id", series?.id)
            event.putParam("show_slug", show?.slug)
            event.log()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        // The bottom navigation is hidden only when the host is MainActivity; other hosts are left
        // untouched.
        if (activity is MainActivity) {
            activity.setBottomNavigationVisible(false)
        }
        // Everything in this block runs on the first resume only, because factTracked is set
        // inside it.
        if (!factTracked) {
            // A premium user reaching the paywall is only logged as invalid; the plan request and
            // view logging below still run.
            if (user?.isPremium == true) {
                val event = AnalyticsLogger.newEvent("payment_funnel")
                event.putParam("status", "invalid_paywall")
                event.putParam("screen_class", "paywallfragment15")
                event.putParam("screen", screenName)
                event.putParam("source_screen", sourceScreen)
                event.putParam("source_section", sourceSection)
                event.putParam("series_id", series?.id)
                event.putParam("is_locked", series?.isLocked)
                event.putParam("plan_id", selectedPlan?.id)
                event.log()
            }

            // The loading state shown in onViewCreated stays up until a callback such as
            // onTrialPlanLoaded, onOrderCreated or onPaymentFailure hides it.
            paymentViewModel?.getTrialPremiumPlanV2(
                paywallType, true, null, null, seriesId = series?.id,
                sourceScreen = sourceScreen, sourceSection = sourceSection, sectionIndex = sourceSectionIndex
            )

            // Set right after the request regardless of its outcome, so a failed load is not
            // retried by a later resume.
            factTracked = true

            AppsFlyerTracker(ElsatorApplication.getInstance()).logInitiatedCheckout(screenName, sourceScreen, sourceSection)

            // Only the "tab" and "series" types log view events; a paywallType carried over
            // verbatim from another source screen logs nothing here. Both branches send the same
            // two events with the same parameters.
            if (paywallType == "tab") {
                // Log when user views the premium paywall screen
                val paywallViewedEvent = AnalyticsLogger.newEvent("payment_funnel")
                paywallViewedEvent.putParam("status", "viewed")
                paywallViewedEvent.putParam("screen", screenName)
                paywallViewedEvent.putParam("source_screen", sourceScreen)
                paywallViewedEvent.putParam("is_curated_series", series?.isCuratedSeries)
                paywallViewedEvent.putParam("source_section", sourceSection)
                paywallViewedEvent.putParam("series_id", series?.id)
                paywallViewedEvent.putParam("show_slug", show?.slug)
                paywallViewedEvent.log()

                val event = AnalyticsLogger.newEvent("paywall_viewed")
                event.putParam("screen", screenName)
                event.putParam("source_screen", sourceScreen)
                event.putParam("source_section", sourceSection)
                event.putParam("is_curated_series", series?.isCuratedSeries)
                event.putParam("series_id", series?.id)
                event.putParam("show_slug", show?.slug)
                event.log()
            } else if (paywallType == "series") {
                // Log when user views the series detail paywall screen
                val seriesTrialEvent = AnalyticsLogger.newEvent("payment_funnel")
                seriesTrialEvent.putParam("status", "viewed")
                seriesTrialEvent.putParam("screen", screenName)
                seriesTrialEvent.putParam("source_screen", sourceScreen)
                seriesTrialEvent.putParam("source_section", sourceSection)
                seriesTrialEvent.putParam("is_curated_series", series?.isCuratedSeries)
                seriesTrialEvent.putParam("series_id", series?.id)
                seriesTrialEvent.putParam("show_slug", show?.slug)
                seriesTrialEvent.log()

                val event = AnalyticsLogger.newEvent("paywall_viewed")
                event.putParam("screen", screenName)
                event.putParam("source_screen", sourceScreen)
                event.putParam("source_section", sourceSection)
                event.putParam("is_curated_series", series?.isCuratedSeries)
                event.putParam("series_id", series?.id)
                event.putParam("show_slug", show?.slug)
                event.log()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The time-spent measurement starts when the view is built, not when it first resumes.
        startTimeMillis = System.currentTimeMillis()
        AppPrefs.getUser()

        // Initialize the paywall view model through the factory
        paymentViewModel = ViewModelProvider(this, ContainerViewModelFactory(this)).get(PaywallViewModel::class.java)

        // Get extras from arguments
        if (arguments != null && arguments!!.containsKey("source_screen")) {
            sourceScreen = arguments?.getString("source_screen")
            // With source_screen "locked_series" this yields "series"; with "daily_limit" it
            // yields "daily_limit" unchanged.
            paywallType = when {
                sourceScreen != null && sourceScreen == "premium_tab" -> "tab"
                sourceScreen != null && sourceScreen == "locked_series" -> "series"
                else -> sourceScreen!!
            }
        }
        // Each key is read only when present. newInstance stores only non-null values, so a
        // missing one keeps the field's default, such as sourceScreen "premium_tab".
        if (arguments != null && arguments!!.containsKey("source_section")) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments != null && arguments!!.containsKey("source_section_index")) {
            sourceSectionIndex = arguments?.getInt("source_section_index")
        }
        if (arguments != null && arguments!!.containsKey("paywall_data")) {
            // If the stored parcelable is null, a PaywallData(false) default is used instead.
            paywallData = arguments?.getParcelable<PaywallData>("paywall_data") ?: PaywallData(false)
        }
        if (arguments != null && arguments!!.containsKey("screen")) {
            screenName = arguments?.getString("screen")
            // This runs after the source_screen mapping, so screen "locked_series" forces "series"
            // whatever the source screen was.
            if (screenName != null && screenName == "locked_series") {
                paywallType = "series"
            }
        }
        if (arguments != null && arguments!!.containsKey("series")) {
            series = arguments?.getParcelable("series")
        }
        if (arguments != null && arguments!!.containsKey("show")) {
            show = arguments?.getParcelable("show")
        }
        val host = activity
        // A PayWallActivity host receives this layout's empty-state view so it can drive that view
        // itself.
        if (host is PayWallActivity) {
            host.emptyStateView = binding.states
        }

        binding.run {
            // Show a loading state at the start
            states?.showLoading()

            // Each control gets its own PaywallClickListener with a distinct index from 0 to 4;
            // the action for each index is decided in PaywallClickListener.
            btnPayWithUpi.setOnClickListener(PaywallClickListener(this@PaywallFragment, 0))
            btnBack?.setOnClickListener(PaywallClickListener(this@PaywallFragment, 1))
            btnTryWebCheckout?.setOnClickListener(PaywallClickListener(this@PaywallFragment, 2))
            ivClose.setOnClickListener(PaywallClickListener(this@PaywallFragment, 3))
            tvSkipTrial.setOnClickListener(PaywallClickListener(this@PaywallFragment, 4))
        }
        // This is a static WebView switch, so it applies to every WebView in the process, not only
        // this screen.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    override fun onPlanChanged(newPlanId: String?) {
        this.sourceScreen = newPlanId
    }

    override fun onConfigLoaded(config: Config) {
        PaymentView.PaymentViewHelper.showConfig(config)
    }

    override fun onPlansLoaded(response: PremiumPlansResponse) {
        PaymentView.PaymentViewHelper.showPlanDetails(response)
    }

    /**
     * An order-creation failure removes the loader and reveals web checkout as the fallback
     * payment path.
     */
    override fun onPaymentFailure(code: Int, message: String) {
        binding.states.hide()
        // Log the failed order creation
        val dismissEvent = AnalyticsLogger.newEvent("payment_funnel")
        dismissEvent.putParam("status", "upi_cta_create_order_failed")
        dismissEvent.putParam("screen", screenName)
        dismissEvent.putParam("source_screen", sourceScreen)
        dismissEvent.putParam("source_section", sourceSection)
        dismissEvent.putParam("series_id", series?.id)
        dismissEvent.putParam("error_message", message)
        dismissEvent.putParam("status_code", code)
        dismissEvent.putParam("is_curated_series", series?.isCuratedSeries)
        dismissEvent.log()

        binding.run {
            btnTryWebCheckout.isVisible = true
            llPaymentOptions.isVisible = true
        }
    }

    override fun onUserUpdated(response: InitiatePaymentResponse) {
        PaymentView.PaymentViewHelper.showUser(response)
    }

    override fun onOrderCreated(response: CreateOrderResponse) {
        // Guards against callbacks arriving after the fragment has detached or its activity is
        // finishing; both binding access and requireActivity below need an attached fragment.
        if (!isAdded || activity == null || activity?.isFinishing == true) return

        binding.states.hide()
        orderResponse = response
        // Copies the selected plan's autopay flag onto the order, so whichever payment path runs
        // below sees it.
        response.disableAutopay = selectedPlan?.disableAutopay
        // The remote-config email and phone are defaults. The user's own email replaces the first
        // when it is not blank, and the phone replaces the second when it is not empty, so a
        // whitespace-only phone still wins.
        var userEmail: String? = RemoteConfigManager.getString("premium_email")
        var userContact: String? = RemoteConfigManager.getString("premium_support_phone")

        user?.email?.let {
            if (it.isNotBlank()) userEmail = user?.email.toString()
        }
        user?.phone?.let { phone ->
            if (phone.isNotEmpty()) {
                userContact = user?.phone.toString()
            }
        }
        val event = AnalyticsLogger.newEvent("payment_funnel")
        event.putParam("status", "upi_cta_create_order_success")
        event.putParam("screen", screenName)
        event.putParam("source_screen", sourceScreen)
        event.putParam("source_section", sourceSection)
        event.putParam("series_id", series?.id)
        event.putParam("is_curated_series", series?.isCuratedSeries)
        event.log()
        // Amount is passed in the smallest currency unit
        PaymentRequestBuilder.setBasics(
            "${orderResponse?.dealPrice?.toInt() ?: 0}00".toInt(),
            userEmail.orEmpty(),
            userContact.orEmpty()
        )

        binding.run {
            // upiCont becomes visible only after showPlanList found at least one app, so its
            // visibility picks the UPI intent flow; otherwise the view model's payment handler
            // takes the order.
            if (upiCont.isVisible) {
                // The data-class copy drops only the icon; the stored selectedUpiApp keeps its
                // own.
                val upiApp = selectedUpiApp?.copy(icon = null)
                PaymentActivityForUPIIntent.IntentLauncher.launch(
                    requireActivity(),
                    selectedPlan,
                    series,
                    screenName,
                    sourceScreen,
                    sourceSection,
                    show,
                    orderResponse,
                    upiApp
                )
            } else {
                paymentViewModel?.paymentHandler?.launch(requireContext(), orderResponse)
            }
        }
    }

    override fun onSubscriptionDetails(response: SubscriptionDetailApiResponse) {
        PaymentView.PaymentViewHelper.showSubscription(response)
    }

    /**
     * Only the first app is used. The icon is picked by two package-name substrings, and any other
     * package keeps the layout's default image.
     */
    override fun showPlanList(items: ArrayList<UPIAppDetail>) {
        if (items.isNotEmpty()) {
            selectedUpiApp = items[0]
            binding.tvUpiAppName.text = selectedUpiApp?.name
            try {
                if (selectedUpiApp?.packageName?.contains("phonepe") == true) {
                    binding.ivUpiIcon.setImageResource(R.drawable.ic_phone_pay)
                } else if (selectedUpiApp?.packageName?.contains("google") == true) {
                    binding.ivUpiIcon.setImageResource(R.drawable.ic_gpay)
                }
            } catch (e: Exception) {
                // An icon failure is reported to Crashlytics, and the UPI container is still shown
                // below.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            binding.run {
                upiCont.isVisible = true
                llPaymentOptions.isVisible = true
                val event = AnalyticsLogger.newEvent("payment_funnel")
                event.putParam("status", "upi_cta_viewed")
                event.putParam("screen", screenName)
                event.putParam("source_screen", sourceScreen)
                event.putParam("source_section", sourceSection)
                event.putParam("series_id", series?.id)
                event.putParam("is_curated_series", series?.isCuratedSeries)
                event.log()
            }
        } else {
            // With no UPI apps, web checkout is offered instead and the empty result is logged.
            val event = AnalyticsLogger.newEvent("payment_funnel")
            event.putParam("status", "upi_cta_view_empty")
            event.putParam("screen", screenName)
            event.putParam("source_screen", sourceScreen)
            event.putParam("source_section", sourceSection)
            event.putParam("series_id", series?.id)
            event.putParam("is_curated_series", series?.isCuratedSeries)
            event.log()
            binding.run {
                btnTryWebCheckout.isVisible = true
                llPaymentOptions.isVisible = true
            }
        }
    }

    override fun onPlansRefreshed(response: PremiumPlansResponse) {
        PaymentView.PaymentViewHelper.showPlans(response)
    }

    override fun showCoupons(items: ArrayList<Any>) {
    }

    override fun showToast(error: String) {
    }

    override fun showErrorMessage(error: String) {
    }

    override fun showMessage(paymentMethod: String) {
        PaymentView.PaymentViewHelper.showPaymentMethod(paymentMethod)
    }

    override fun onSubscriptionFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showInfo(message)
    }

    override fun onVerifyFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showError(message)
    }

    override fun onOrderVerified(response: Order) {
        PaymentView.PaymentViewHelper.showOrderDetails(response)
    }

    override fun showItems(items: ArrayList<Any>) {
    }

    override fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {
        // This helper call runs before the attachment guard, so it runs even when the fragment has
        // already detached.
        PaymentView.PaymentViewHelper.showTrialPlan(response)
        if (!isAdded || activity == null || activity?.isFinishing == true) return
        binding.run {
            states.hide()
            groupInfo.isVisible = true
            selectedPlan = response.plan
            val premiumItemCommon = response.tabBannerData
            // Banner precedence: tab, then series, daily and signup, and the first non-null image
            // URL wins. The non-tab banners hide the close button, but the paywallType check near
            // the end can show it again. With no URL, the top image's visibility is left as it
            // was.
            if (premiumItemCommon?.imageUrl != null) {
                ImageLoader.loadWithDrawable(ivTopImg, response.tabBannerData?.imageUrl)
                ivTopImg.isVisible = true
            } else if (response.seriesPaywallData?.imageUrl != null) {
                ImageLoader.loadWithDrawable(ivTopImg, response.seriesPaywallData?.imageUrl)
                ivTopImg.isVisible = true
                ivClose.isVisible = false
            } else if (response.dailyPaywallData?.imageUrl != null) {
                ImageLoader.loadWithDrawable(ivTopImg, response.dailyPaywallData?.imageUrl)
                ivTopImg.isVisible = true
                ivClose.isVisible = false
            } else if (response.signupPaywallData?.imageUrl != null) {
                ImageLoader.loadWithDrawable(ivTopImg, response.signupPaywallData?.imageUrl)
                ivTopImg.isVisible = true
                ivClose.isVisible = false
            }

            val buyCta = response.buyCta
            tvStaticTitle.text = buyCta?.title
            val buyCta2 = response.buyCta
            // Both text views receive the same buyCta title.
            tvBenefitSummarySubhead.text = buyCta2?.title

            val response2 = response.limitedOffer
            tvDiscountTitle.text = response2?.title
            val trialData = response.trialData
            tvSubsDesc.text = trialData?.durationTitle
            val trialData2 = response.trialData
            val trialData3 = response.trialData
            tvSubsInfo.text = Html.fromHtml(
                trialData2?.subscriptionTitle + ", <font color='#4A90E2'><u>" + trialData3?.cancelTitle + "</u></font>",
                Html.FROM_HTML_MODE_COMPACT
            )
            val benefits = response.benefits
            if (benefits != null) {
                val benefitsList = benefits.benefitsList
                if (benefitsList != null && benefitsList.isNotEmpty()) {
                    val benefitsList2 = response.benefits?.benefitsList
                    if (benefitsList2 != null) {
                        // Only the first three benefits have captions
                        benefitsList2.forEachIndexed { i, premiumBenefits ->
                            when (i) {
                                0 -> tvCaption1.text = premiumBenefits.title
                                1 -> tvCaption2.text = premiumBenefits.title
                                2 -> tvCaption3.text = premiumBenefits.title
                            }
                        }
                    }
                }
            }
            val faq = response.faq
            if (faq != null) {
                val faqList = faq.faqList
                // The adapter check makes the FAQ list build only once, so later plan refreshes
                // through this method keep the first FAQ content.
                if (faqList != null && faqList.isNotEmpty() &&
                    rvFaq.recyclerView?.adapter == null
                ) {
                    rvFaq.root.isVisible = true
                    rvFaq.tvTitle.text = faq.title
                    val listAdapter = PremiumQnaAdapter(
                        requireContext(),
                        PremiumFaqListener(this@PaywallFragment)
                    )
                    // The list is cast to ArrayList<Any> for the shared adapter; a null size
                    // counts as 0.
                    listAdapter.addPage(faq.faqList as ArrayList<Any>, false, faq.faqList?.size ?: 0)
                    rvFaq.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    rvFaq.recyclerView.setSourceScreen(sourceScreen)
                    rvFaq.recyclerView.adapter = listAdapter
                    rvFaq.recyclerView.reload()
                }
            }
            // The whole response goes to ClickDispatcher with action index 9 for taps on the
            // subscription info line.
            tvSubsInfo.setOnClickListener(ClickDispatcher(response, this@PaywallFragment, 9))
            // The skip text comes from the server; a null value hides the control rather than
            // leaving old text.
            if (response.skipCta != null) {
                tvSkipTrial.isVisible = true
                tvSkipTrial.text = response.skipCta
            } else {
                tvSkipTrial.isVisible = false
            }
            // These are substring checks, so any type containing "series" or "daily" keeps the
            // close button visible whatever the banner branch above set.
            if (paywallType.contains("series")) {
                ivClose.isVisible = true
            } else if (paywallType.contains("daily")) {
                ivClose.isVisible = true
            }
            // When showUpiCta is set, the payment options stay hidden until showPlanList reveals
            // either the UPI container or the web fallback.
            if (response.showUpiCta) {
                paymentViewModel?.fetchUpiApps(selectedPlan, false)
            } else {
                llPaymentOptions.isVisible = true
                btnTryWebCheckout.isVisible = true
            }
        }
    }

    override fun onPurchaseTracked(planId: Int?, from: String, type: String, sectionIndex: String?) {
        // The sectionIndex string is stored as sourceId, and refresh mode is requested only when
        // it is null.
        this.sourceId = sectionIndex
        this.sourceScreen = from
        this.sourceSection = type
        binding.states?.showLoading()
        if (sourceId != null) {
            paymentViewModel?.getTrialPremiumPlan(
                paywallType, isRefresh = false, sourceId = sourceId, planId = planId,
                sourceScreen = sourceScreen, sourceSection = sourceSection, sectionIndex = sourceSectionIndex
            )
        } else {
            paymentViewModel?.getTrialPremiumPlan(
                paywallType, isRefresh = true, sourceId = sourceId, planId = planId,
                sourceScreen = sourceScreen, sourceSection = sourceSection, sectionIndex = sourceSectionIndex
            )
        }
    }

    override fun onError(errorMsg: String?) {
        sourceId = errorMsg
    }

    override fun onUserFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showDialogMessage(message)
    }

    override fun onRestoreFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showNotice(message)
    }

    /**
     * A null series keeps the current one; source and section are replaced even when null. This
     * always reloads in refresh mode.
     */
    override fun onSeriesPurchase(series: Series?, source: String?, section: String?) {
        series?.let {
            this.series = series
        }
        this.sourceScreen = source
        this.sourceSection = section
        binding.states?.showLoading()
        paymentViewModel?.getTrialPremiumPlan(
            paywallType, isRefresh = true, sourceId = null, planId = null,
            sourceScreen = sourceScreen, sourceSection = sourceSection, sectionIndex = sourceSectionIndex
        )
    }

    override fun onDismiss(from: String?) {
        sourceSection = from
    }

    override fun onPlansFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showProgress(message)
    }

    override fun onRequestFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showFailure(message)
    }

    override fun onOrderFailure(code: Int, message: String) {
        PaymentView.PaymentViewHelper.showStatus(message)
        val activity = activity
        if (activity != null && !activity.isFinishing && isAdded) {
            binding.states.showError()
            // This is the two-argument showToast inherited from ContentFragment, not the empty
            // one-argument override above, and it runs only while attached.
            showToast(0, message)
        }
    }

    /**
     * Handles back navigation from the paywall:
     * opens default-track onboarding, the main screen after signup,
     * or hides the upgrade plan CTA.
     */
    /** The payment screen for the plan; whether it is paid is for the payment flow to say. */
    fun proceedToPayment(
        plan: PremiumItemPlan?,
        series: Series?,
        screen: String?,
        sourceScreen: String?,
        sourceSection: String?,
        show: Show?,
        isFromHome: Boolean
    ) {
        // The parameters shadow the fragment's fields of the same names, so only the passed values
        // reach PaymentActivityV3.
        PaymentActivityV3.start(
            requireContext(), premiumItemPlan = plan, series = series, screen = screen,
            source = sourceScreen, sourceSection = sourceSection, show = show, isFromHome = isFromHome
        )
    }

    /**
     * The onboarding route returns early. Otherwise the signup type opens MainActivity, and an
     * upgrade section records the date and posts the hide event; in any other case nothing
     * happens. This method never finishes or pops the paywall itself.
     */
    fun handleBackPress() {
        if (paywallData?.showDefaultTrackOnboarding == true) {
            val context = requireContext()
            context.startActivity(Intent(context, DefaultTrackOnboardingActivity::class.java))
            return
        }

        when {
            paywallType.contains("signup") -> {
                MainActivity.start(requireActivity())
            }
            sourceSection?.contains("upgrade") == true -> {
                AppPrefs.saveUpgradePlanCtaShownDate()
                EventBus.post(EventWithArgs(EventType2.HIDE_UPGRADE_PLAN_CTA))
            }
        }
    }

    companion object {
        /**
         * sourceSectionIndex has no default, so every caller must pass it, even as null. Only
         * non-null arguments go into the Bundle, and onViewCreated reads them back under the same
         * keys.
         */
        fun newInstance(
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            show: Show? = null,
            sourceSectionIndex: Int?
        ): PaywallFragment {
            val fragment = PaywallFragment()
            val bundle = Bundle()
            // For example, newInstance(sourceScreen = "locked_series", sourceSectionIndex = 2)
            // stores two keys, and onViewCreated then sets paywallType to "series" and
            // sourceSectionIndex to 2.
            if (sourceScreen != null) {
                bundle.putString("source_screen", sourceScreen)
            }
            if (sourceSection != null) {
                bundle.putString("source_section", sourceSection)
            }
            if (sourceSectionIndex != null) {
                bundle.putInt("source_section_index", sourceSectionIndex)
            }
            if (screen != null) {
                bundle.putString("screen", screen)
            }
            if (series != null) {
                bundle.putParcelable("series", series)
            }
            if (show != null) {
                bundle.putParcelable("show", show)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
