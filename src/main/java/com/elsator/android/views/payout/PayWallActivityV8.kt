/*
 * Runs a paywall screen that reads its launch extras, asks the view model for premium plans, and
 * draws the plans, prices, coupon state, banner media, countdown timer and FAQ list from the
 * reply. Results come back through PayoutListener callbacks. onPlansLoaded builds the screen the
 * first time and merges plans by id on later loads, while onPlansRefreshed merges plans after a
 * change such as a coupon. plans and selectedPlan are shared mutable state that the coupon buttons
 * and these callbacks overwrite, so each change is followed by setupPlansAdapter or
 * updatePriceViews to redraw. Analytics events record the view, coupon outcomes and time spent,
 * and payment starts through the base activity's openPlayBillingOrPaymentScreen.
 */
package com.elsator.android.views.payout

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.playAnimation
import app.billing.PaymentBaseActivity
import app.billing.ViewModelFactory
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.onboarding.defaulttrack.DefaultTrackOnboardingActivity
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.CouponAdapter
import com.elsator.android.views.commonAdapter.PlanAdapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity
import app.databinding.VideoFeedBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.listeners.SpacingItemDecoration
import app.model.EventType2
import app.json.adapters.InitiatePaymentResponse
import app.paywall.CouponSelectListener
import app.paywall.FaqClickListener
import app.paywall.PayWallDelayedTask
import app.paywall.PayWallVideoListener
import app.paywall.PaywallCountdownTimer
import app.paywall.PlanSelectListener
import app.performance.ReadyTraceRecorder
import app.performance.Screen
import app.performance.ScreenTraceTracker
import app.prebook.ImageListAdapter
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.ui.orFalse
import app.util.AppUtils
import app.util.DateUtils2
import app.util.StatusBarUtils

/**
 * Paywall activity that also acts as the payout listener. The listener methods below are the only
 * way plan, coupon and failure results reach the UI.
 */
class PayWallActivityV8 : PaymentBaseActivity (), PayoutContract.PayoutListener {
    val fallbackTag = ""
    /**
     * Set in onCreate and read in onDestroy to report time spent. The difference is truncated to
     * whole seconds, so 65,900 ms is logged as 65.
     */
    var startTimeMillis: Long = 0
    /**
     * Assigned in onCreate before any click handler is installed, so handleBackAction can read it
     * safely. It falls back to PaywallData(false) when no extra was passed.
     */
    lateinit var paywallData: PaywallData
    /**
     * Comes from the coupon_code extra. Besides being sent with the first plan request, it is the
     * fallback text that updatePriceViews puts in the coupon input when the selected plan has no
     * appliedCouponCode.
     */
    var couponCode: String? = null
    lateinit var binding: VideoFeedBinding
    var countDownTimer: CountDownTimer? = null
    var series: Series? = null
    var facebookDeepLink: String? = null
    var viewModel: PayWallViewModel? = null
    var plansLoading = false
    /**
     * The plan whose price, coupon and banner title updatePriceViews shows. It is picked from
     * plans by the isSelected flag, and the dateText click uses it to start payment, so it may
     * still be null there.
     */
    var selectedPlan: PremiumItemPlan? = null
    /**
     * Null until the first onPlansLoaded. After that it holds a mutable copy of the response plans
     * whose entries are replaced in place by id. The !! uses in the merge paths and in
     * setupPlansAdapter depend on this having been set.
     */
    var plans: MutableList<PremiumItemPlan>? = null
    var campaignUri: String? = null
    lateinit var bannerAdapter: ImageListAdapter
    /**
     * Coroutine started by startBannerAutoScroll. It is cancelled in onPause and before every
     * restart, so at most one auto-scroll job runs at a time.
     */
    var bannerJob: Job? = null
    /**
     * Either "series" or the raw sourceScreen, decided once in onCreate. It is sent with the plan
     * request and selects the series layout branch in onPlansLoaded and the banner title in the
     * refresh paths.
     */
    var paywallType: String? = null
    val emptyText = ""
    /**
     * apply starts the load trace as soon as the activity object is built, before onCreate runs.
     * The first-draw listener registered at the end of onCreate completes it.
     */
    val tracker = ScreenTraceTracker(Screen.Paywall).apply { startLoadTrace() }
    /**
     * The ready trace is started in onCreate. It is stopped with "success" at the end of
     * onPlansLoaded or with "failure" in onRestoreFailure.
     */
    val viewState = ReadyTraceRecorder(Screen.Paywall)
    val handler = Handler(Looper.getMainLooper())

    /**
     * Stays at its default when the source_screen extra is absent. It is compared against fixed
     * names such as "signup", "daily" and "upgrade" throughout the screen.
     */
    var sourceScreen: String = ""
    var screen: String? = ""
    var sourceSection: String = ""
    companion object Launcher {
        /**
         * flagCheck takes priority over isDirectToVip when choosing the activity class. For
         * example, flagCheck=false and isDirectToVip=true opens PayWallActivityV10, and
         * false/false opens this class. Optional arguments that are null are not put as extras, so
         * the hasExtra checks in onCreate leave the defaults in place.
         */
        fun launch(
            isDirectToVip: Boolean,
            flagCheck: Boolean,
            context: Context,
            screen: String? = null,
            sourceScreen: String? = null,
            series: Series? = null,
            sourceSection: String? = null,
            paywallData: PaywallData? = null,
            couponCode: String? = null
        ) {
            val intent = if (flagCheck) {
                Intent(context, PayWallActivity::class.java)
            } else {
                if (isDirectToVip) {
                    Intent(context, PayWallActivityV10::class.java)
                } else {
                    Intent(context, PayWallActivityV8::class.java)
                }
            }
            screen?.let { intent.putExtra("screen", it) }
            sourceScreen?.let { intent.putExtra("source_screen", it) }
            series?.let { intent.putExtra("series", it) }
            sourceSection?.let { intent.putExtra("source_section", it) }
            couponCode?.let { intent.putExtra("coupon_code", it) }
            // Put even when paywallData is null. onCreate then sees a null parcelable and falls
            // back to PaywallData(false).
            intent.putExtra("paywall_data", paywallData)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start point for the time_spent duration logged in onDestroy.
        startTimeMillis = System.currentTimeMillis()
        // Keeps the display on for as long as this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = VideoFeedBinding.inflate(layoutInflater, null)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(
            this,
            resources.getColor(R.color.payment_background_color)
        )
        // Falls back when the extra is missing or null. With PaywallData(false), handleBackAction
        // skips its onboarding branch.
        paywallData = intent.getParcelableExtra<PaywallData>("paywall_data") ?: PaywallData(false)
        if (intent.hasExtra("source_screen")) {
            // launch only puts these string extras when they are non-null, so the !! after
            // hasExtra holds for intents built by launch.
            sourceScreen = intent.getStringExtra("source_screen")!!
        }
        if (intent.hasExtra("screen")) {
            screen = intent.getStringExtra("screen")!!
        }
        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")!!
        }
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra<Series>("series")!!
        }
        if (intent.hasExtra("coupon_code")) {
            couponCode = intent.getStringExtra("coupon_code")!!
        }
        // All comparisons are case-sensitive. Any of the listed screens or sources forces the
        // "series" type, and otherwise sourceScreen is used as given. For example, sourceScreen
        // "home" with screen "category" gives "series", while sourceScreen "daily" with no
        // matching screen gives "daily".
        if (sourceScreen.equals(
                "series",
                false
            ) || sourceScreen.equals(
                "for_you",
                false
            ) || screen?.equals("category", false) == true || screen?.equals("top_nav", false) == true || screen?.equals("show", false) == true || sourceSection.equals(
                "upgrade_plan"
            ) || sourceScreen.equals("player")
        ) paywallType = "series" else paywallType = sourceScreen
        viewModel = ViewModelProvider(this, PayWallViewModel.Factory(this))[PayWallViewModel::class.java]
        // The deep link is only read for the signup source. The secondaryCard click clears it, so
        // events logged after that click report it as null.
        if (sourceScreen.equals("signup")) {
            facebookDeepLink = AppPrefs.getFbAppLink()
        }
        campaignUri = AppPrefs.getCampaignUri()
        // Stored each time this screen opens, whether or not the plans load.
        AppPrefs.saveDailyPaywallShownDate()
        apiClient.logInitiatedCheckout(screen, sourceScreen, sourceSection)
        // A user who is already premium still sees the paywall. The event only flags the visit.
        // selectedPlan is still null at this point, so plan_id and coupon_code are null in this
        // and the following viewed events.
        if (currentUser?.isPremium == true) {
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "invalid_paywall")
                .putParam("screen_class", "paywallactivity8")
                .putParam("screen", screen)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("series_id", series?.id)
                .putParam("is_locked", series?.isLocked)
                .putParam("plan_id", selectedPlan?.id)
                .log()
        }
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("screen", screen)
            .putParam("status", "viewed")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("coupon_code", selectedPlan?.appliedCouponCode)
            .putParam("series_id", series?.id)
            .putParam("facebook_deep_link", facebookDeepLink)
            .putParam("campaign_uri", campaignUri)
            .log()
        AnalyticsLogger.newEvent("paywall_viewed")
            .putParam("screen", screen)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("coupon_code", selectedPlan?.appliedCouponCode)
            .putParam("series_id", series?.id)
            .putParam("facebook_deep_link", facebookDeepLink)
            .putParam("campaign_uri", campaignUri)
            .log()

        // handleBackAction finishes the activity only on its upgrade branch. On the onboarding and
        // signup branches this screen stays in the back stack under the screen it opens.
        binding.bottomLayout?.setOnClickListener {
            handleBackAction()
        }
        // Hands the empty-state view to emptyStateView so code outside this file that uses that
        // field shows and hides the same view.
        emptyStateView = binding.emptyStates
        binding.dateText?.setOnClickListener {
            // Uses whatever plan is selected at click time. This may be null if the plans have not
            // loaded yet.
            startPayment(selectedPlan, sourceScreen, sourceSection)
        }
        // The banner pager cannot be swiped. Pages only change through BannerAutoScroller.
        binding.viewPager.isUserInputEnabled = false
        bannerAdapter = ImageListAdapter()
        binding.viewPager.adapter = bannerAdapter
        // The progress indicator stays up until onPlansLoaded hides the empty state or a failure
        // callback replaces it.
        binding.emptyStates?.showProgress()
        // Swaps the item4 card for the coupon entry area and the price footer, and drops the deep
        // link from later analytics.
        binding.secondaryCard?.setOnClickListener {
            facebookDeepLink = null
            binding.itemBinding4Holder.root.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponLayout.setVisibility(View.VISIBLE)
            binding.itemBinding3Holder.couponList.setVisibility(View.VISIBLE)
            binding.secondaryCard.setVisibility(View.GONE)
            binding.footerPrice.setVisibility(View.VISIBLE)
        }
        val isPremiumUser = currentUser?.isPremium
        // orFalse turns a null premium flag, from a missing user, into false for the trace.
        viewState.startReadyTrace(isPremiumUser.orFalse())

        Log.d("PATH_PAYMENT", couponCode + " 22222222")
        // The second argument is true only when no coupon code arrived with the intent. planId is
        // null, so the server decides which plan is selected.
        viewModel?.getPremiumPlans(
            paywallType,
            couponCode == null,
            couponCode,
            seriesId = series?.id,
            sourceScreen = sourceScreen,
            sourceSection = sourceSection,
            planId = null
        )
        binding.itemBinding3Holder.couponApplyButton?.setOnClickListener {
            // Sends the typed text as is. An empty input is still sent, unless the progress guard
            // in applyCoupon blocks it.
            applyCoupon(binding.itemBinding3Holder.couponCodeInput.getText().toString())
        }
        binding.itemBinding3Holder.couponRemoveButton?.setOnClickListener {
            // This clears the coupon on every plan, not just the selected one. isCouponValid
            // becomes null, so updatePriceViews then takes its no-coupon
            // branch. Because it runs last, that branch sets the final visibility of the coupon
            // views.
            plans?.forEachIndexed { index, selectedPlan ->
                plans?.get(index)?.appliedCouponCode = null
                plans?.get(index)?.discountedPrice = null
                plans?.get(index)?.originalPrice = null
                plans?.get(index)?.isCouponValid = null
            }
            binding.itemBinding3Holder.couponCodeInput.setText("")
            binding.itemBinding2Holder.couponEntryBanner.setVisibility(View.VISIBLE)
            binding.itemBinding2Holder.couponBanner.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponDivider.setVisibility(View.VISIBLE)
            binding.itemBinding3Holder.couponAppliedView.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponInputArea.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponApplyButton.setVisibility(View.GONE)
            // The input was cleared two lines above, so this sets the applied text to empty.
            binding.itemBinding3Holder.couponAppliedText.setText(binding.itemBinding3Holder.couponCodeInput.getText().toString())
            setupPlanRecycler()
            updatePriceViews()
        }
        binding.itemBinding3Holder.couponChangeButton?.setOnClickListener {
            // Sets isCouponValid to false rather than null on every plan, so updatePriceViews
            // takes its invalid branch and keeps the input area and apply button visible.
            // appliedCouponCode is now null, so that branch overwrites the text copied at the next
            // steps with the launch couponCode.
            plans?.forEachIndexed { index, selectedPlan ->
                plans?.get(index)?.appliedCouponCode = null
                plans?.get(index)?.discountedPrice = null
                plans?.get(index)?.originalPrice = null
                plans?.get(index)?.isCouponValid = false
            }
            binding.itemBinding3Holder.couponAppliedView.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponInputArea.setVisibility(View.VISIBLE)
            binding.itemBinding3Holder.couponApplyButton.setVisibility(View.VISIBLE)
            binding.itemBinding3Holder.couponCodeInput.setText(binding.itemBinding3Holder.couponAppliedText.getText())
            binding.itemBinding3Holder.couponList.setVisibility(View.GONE)
            setupPlanRecycler()
            updatePriceViews()
        }
        val rootView = findViewById<View>(android.R.id.content)
        // Completes the load trace started when tracker was built, once the first frame of the
        // content view is drawn.
        tracker.registerFirstDrawListener(rootView)
        binding.videoPlayer.playPauseClickListener = PayWallVideoListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Seconds since onCreate, truncated. For example, 95,400 ms is logged as 95.
        val timeSpent =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTimeMillis)
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "time_spent")
            .putParam("total_duration", timeSpent)
            .putParam("screen", screen)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("coupon_code", selectedPlan?.appliedCouponCode)
            .putParam("plan_id", selectedPlan?.id)
            .putParam("series_id", series?.id)
            .putParam("facebook_deep_link", facebookDeepLink)
            .putParam("campaign_uri", campaignUri)
            .log()
        // Stops the countdown so it cannot tick after destroy, and releases the video player. Any
        // exception thrown here is ignored.
        try {
            countDownTimer?.cancel()
            countDownTimer = null
            binding.videoPlayer?.reset()

        } catch (e: Exception) {

        }
    }
    override fun onPause() {
        super.onPause()
        binding.videoPlayer?.pausePlayback()
        // Stops auto-scroll while the screen is hidden. onResume restarts it.
        bannerJob?.cancel()
    }
    override fun onResume() {
        super.onResume()
        binding.videoPlayer?.showPlayIcon()
        // Restarts auto-scroll only when banner images were loaded. bannerAdapter is always
        // initialised in onCreate before this runs.
        if (bannerAdapter.items.size > 0) startBannerAutoScroll()
    }

    /**
     * Rebuilds the coupon chip list for selectedPlan with a new adapter each call. When there are
     * no coupons, or no plan is selected, the list is hidden. updatePriceViews calls this first,
     * and its coupon branches may then override the list's visibility.
     */
    fun setupPlanRecycler() {
            val couponList = selectedPlan?.coupons
            if (!couponList.isNullOrEmpty()) {
                val couponAdapter =
                    CouponAdapter(null, couponList, this)
                binding.itemBinding3Holder.couponList?.adapter = couponAdapter
                binding.itemBinding3Holder.couponList?.setVisibility(View.VISIBLE)
                binding.itemBinding3Holder.couponList?.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                couponAdapter.listener = CouponSelectListener(this)
            } else {
                binding.itemBinding3Holder.couponList?.setVisibility(View.GONE)
            }
    }

    /**
     * Handles the custom back paths only. Onboarding takes priority over signup, which takes
     * priority over upgrade. Only the upgrade branch finishes the activity and tells other screens
     * to hide the upgrade-plan CTA. For any other source this does nothing.
     */
    fun handleBackAction() {
        if (paywallData.showDefaultTrackOnboarding) {
            binding.videoPlayer.pausePlayback()
            val intent = Intent(this, DefaultTrackOnboardingActivity::class.java)
            startActivity(intent)
        } else if (sourceScreen == "signup") {
            binding.videoPlayer.pausePlayback()
            MainActivity.launch(this)
        } else if (sourceSection == "upgrade") {
            AppPrefs.saveUpgradePlanCtaShownDate()
            EventBus.post(EventWithArgs(EventType2.HIDE_UPGRADE_PLAN_CTA))
            finish()
        }
    }

    /**
     * Redraws everything tied to selectedPlan: the price line, duration, autopay title, purchase
     * breakdown, coupon views and banner title. It must run after any change to plans or
     * selectedPlan, because nothing else refreshes these views.
     */
    fun updatePriceViews() {
        setupPlanRecycler()
        binding.viewCountText.text =
            getString(R.string.rupeePrice, selectedPlan?.discountedPrice?.toString())

        binding.likeCountText.text = selectedPlan?.durationText

        if (selectedPlan?.autopayTitle != null) {
            binding.commentCountText.visibility = View.VISIBLE
            binding.commentCountText.text = selectedPlan?.autopayTitle
        } else {
            binding.commentCountText.visibility = View.GONE
        }
        // When a purchase breakdown exists, its purchase price replaces the discounted price shown
        // above. For example, with discountedPrice 99 and purchasePrice 149, total 199 and
        // discount 50, viewCountText shows 149, titleText shows 199 and subtitleText shows 50 with
        // a leading "-".
        if (selectedPlan?.purchasePriceData != null) {
            binding.viewCountText.text = getString(
                R.string.rupeePrice,
                selectedPlan?.purchasePriceData?.purchasePrice?.toString()
            )
            binding.durationText.visibility = View.VISIBLE
            binding.primaryCard.visibility = View.VISIBLE
            binding.authorText.text = getString(
                R.string.rupeePrice,
                selectedPlan?.purchasePriceData?.purchasePrice?.toString()!!
            )
            binding.titleText.text = getString(
                R.string.rupeePrice,
                selectedPlan?.purchasePriceData?.totalPrice?.toString()
            )
            binding.subtitleText.text = "-" + getString(
                R.string.rupeePrice,
                selectedPlan?.purchasePriceData?.discount?.toString()
            )
        } else {
            binding.durationText.visibility = View.GONE
            binding.primaryCard.visibility = View.GONE
        }


        // isCouponValid has three states. true shows the applied coupon, false keeps the input
        // open for another code, and null shows the plain entry state with the coupon list.
        if (selectedPlan?.isCouponValid == true) {
            Log.d("couponApplied", "@@@@@")

            binding.itemBinding3Holder.couponIcon?.setImageResource(R.drawable.ic_golden_coupon)
            binding.itemBinding3Holder.couponCodeInput?.setText((selectedPlan?.appliedCouponCode ?: couponCode))
            binding.itemBinding3Holder.couponDivider?.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponAppliedView?.setVisibility(View.VISIBLE)
            binding.itemBinding3Holder.couponInputArea?.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponApplyButton?.setVisibility(View.VISIBLE)
            binding.itemBinding3Holder.couponAppliedText?.setText(binding.itemBinding3Holder.couponCodeInput?.getText().toString())
            binding.itemBinding3Holder.couponAppliedText?.setTextColor(Color.parseColor("#ffffff"))
            binding.itemBinding3Holder.couponDiscountText?.setTextColor(Color.parseColor("#ffffff"))
            binding.itemBinding3Holder.couponList?.setVisibility(View.GONE)
            // The saving is originalPrice minus discountedPrice. For example, 199 - 149 gives 50.
            binding.itemBinding3Holder.couponDiscountText?.setText(
                getString(
                    R.string.coupon_off_text,
                    selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice!!).toString()
                )
            )
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "coupon")
                .putParam("screen", screen)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam(
                    "coupon_status",
                    if (viewModel != null && viewModel?.isLoading == false) "default_applied" else "applied"
                )
                .putParam("coupon_code", selectedPlan?.appliedCouponCode)
                .putParam("plan_id", selectedPlan?.id)
                .putParam("discounted_amount", selectedPlan?.discountedPrice)
                .putParam("original_amount", selectedPlan?.originalPrice)
                .putParam("series_id", series?.id)
                .putParam("facebook_deep_link", facebookDeepLink)
                .putParam("campaign_uri", campaignUri)
                .log()
            viewModel?.isLoading = true
        } else if (selectedPlan?.isCouponValid == false) {
            Log.d("couponApplied", "%%%%%")
            binding.itemBinding3Holder.couponCodeInput?.setText((selectedPlan?.appliedCouponCode ?: couponCode))
            binding.itemBinding3Holder.couponDivider?.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponAppliedView?.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponInputArea?.setVisibility(View.VISIBLE)
            binding.itemBinding3Holder.couponApplyButton?.setVisibility(View.VISIBLE)
            // The error text repeats the code that was just put in the input.
            binding.itemBinding3Holder.couponErrorText?.setText(binding.itemBinding3Holder.couponCodeInput?.getText().toString())
            binding.itemBinding3Holder.couponList?.setVisibility(View.GONE)
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "coupon")
                .putParam("screen", screen)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam(
                    "coupon_status",
                    if (viewModel != null && viewModel?.isLoading == false) "default_invalid" else "invalid"
                )
                .putParam("coupon_code", selectedPlan?.appliedCouponCode)
                .putParam("plan_id", selectedPlan?.id)
                .putParam("discounted_amount", selectedPlan?.discountedPrice)
                .putParam("original_amount", selectedPlan?.originalPrice)
                .putParam("series_id", series?.id)
                .putParam("facebook_deep_link", facebookDeepLink)
                .putParam("campaign_uri", campaignUri)
                .log()


            viewModel?.isLoading = true
        } else {
            // No coupon state: the input is emptied and the coupon list is shown again.
            // setupPlanRecycler runs once more so the list matches the current plan.
            Log.d("couponApplied", "&&&&&&")
            binding.itemBinding3Holder.couponCodeInput?.setText("")
            binding.itemBinding3Holder.couponDivider?.setVisibility(View.VISIBLE)
            binding.itemBinding3Holder.couponAppliedView?.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponInputArea?.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponApplyButton?.setVisibility(View.GONE)
            binding.itemBinding3Holder.couponAppliedText?.setText(binding.itemBinding3Holder.couponCodeInput?.getText().toString())
            binding.itemBinding3Holder.couponList?.setVisibility(View.VISIBLE)
            setupPlanRecycler()
        }
        // A plan's banner title overrides seasonText only when it is present. Otherwise the title
        // set by the load or refresh callbacks stays.
        if (selectedPlan?.bannerTitle != null) {
            binding.seasonText.text = selectedPlan?.bannerTitle
        }
    }

    override fun onBackPressed() {
        // Back is ignored for signup, so the user can only leave through the bottomLayout action.
        // For upgrade, handleBackAction saves the date and finishes. Every other source uses the
        // default back behaviour.
        if (sourceScreen.equals("signup")) {
        } else if (sourceSection.equals("upgrade")) {
            handleBackAction()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPlansLoaded(response: PremiumPlansResponse) {
        // The isFinishing guard skips UI work when the result arrives after the activity has
        // started finishing.
        if (!isFinishing) {
            binding.emptyStates.hide()
            binding.footerLayout.setVisibility(View.VISIBLE)
            response.campaignUri?.let {
                campaignUri = it
                SharedPrefsHelper.putString("campaign_uri", it)
            }
            if (response.offerText != null) {
                // Converts literal backslash-n sequences from the response into real line breaks.
                // A two-character "\n" between words becomes a new line.
                binding.seasonText.setText(response.offerText.replace("\\n", "\n").trim())
                binding.seasonText.setVisibility(View.VISIBLE)
            }
            // An adapter already on the plan list means plans were shown before, so this load only
            // merges plans by id and resets the banner title. Otherwise the full first-load layout
            // below runs.
            if (binding.recyclerView.adapter != null) {
                // Swap in the refreshed plans that share an id with the current ones
                for (k in plans!!.indices) {
                    // There is no break here, so if the response repeats an id, the last match
                    // wins. Response plans with no matching id are not added. Because selectedPlan
                    // is checked for every k, the last plan flagged isSelected becomes the
                    // selection.
                    for (len in response.plans!!.indices) {
                        val id1 = plans!![k].id
                        val id2 = response.plans!![len].id
                        if (id1 == id2) {
                            plans!![k] = response.plans!![len]
                        }
                    }

                    if (plans!![k].isSelected) {
                        selectedPlan = plans!![k]
                    }
                }
                setupPlansAdapter()
                if (sourceScreen.equals("daily", false)) {
                    binding.seasonText.setText(response.dailyBannerData?.title)
                } else if (paywallType != null && paywallType.equals(
                        "series",
                        false
                    )
                ) {
                    binding.seasonText.setText(response.seriesBannerData?.title)
                } else if (sourceScreen.equals("signup", false) && response.bannerVideo != null) {
                    binding.seasonText.setVisibility(View.VISIBLE)
                    binding.seasonText.setText(response.offerText)

                }
            } else {
            // The timer runs only while the target time is in the future. For example, a target
            // ten minutes ahead gives timeDif 600000 ms. Any earlier timer is cancelled first so
            // two countdowns never update the same views.
            response.countdownTimer?.let { countdownTimer ->
                countdownTimer.countdownTimer?.let { timerTargetTime ->
                    val showTimerChanges = countdownTimer.showTimerChanges ?: false
                    val lastNMinutes = countdownTimer.lastNMinutes
                    val calendar = DateUtils2.toCalendar(timerTargetTime)
                    val currentTime = Calendar.getInstance()
                    val timeDif = calendar.timeInMillis - currentTime.timeInMillis
                    if (timeDif > 0) {
                        AnalyticsLogger.newEvent("payment_funnel")
                            .putParam("status", "timer_started")
                            .putParam("screen", screen)
                            .putParam("source_screen", sourceScreen)
                            .putParam("source_section", sourceSection)
                            .putParam("series_id", series?.id)
                            .putParam("timestamp" , timeDif.toString())
                            .log()

                        binding.listLayout.setVisibility(View.VISIBLE)
                        binding.episodeText.setText(countdownTimer.title)
                        countDownTimer?.cancel()
                        countDownTimer = null

                        // In this mode the timer icon and share count are hidden, and the title is
                        // dimmed and turned yellow.
                        if (showTimerChanges) {
                            binding.timerIconView.setVisibility(View.GONE)
                            binding.shareCountText.setVisibility(View.GONE)
                            binding.episodeText.setAlpha(.8F)
                            binding.episodeText.setTextColor(
                                ContextCompat.getColor(
                                    AppUtils.application,
                                    R.color.yellowDay
                                )
                            )
                        }
                        countDownTimer = PaywallCountdownTimer(
                            timeDif, this, response, showTimerChanges,
                            lastNMinutes
                        ).start()
                    }
                }
            }
            if (response.cta != null) {
                binding.ratingText.text = response.cta
            }
            if (response.ctaIcon != null) {
                ImageLoader.loadImage(
                    binding.ivCtaIcon,
                    response.ctaIcon
                )
                binding.ivCtaIcon.setVisibility(View.VISIBLE)
            } else {
                binding.ivCtaIcon.setVisibility(View.GONE)
            }
            // The plans are copied into a mutable list so later merges can replace entries. The
            // first plan flagged isSelected becomes selectedPlan. If none is flagged, the previous
            // value stays, which is null on first load.
            plans = response.plans?.toMutableList()
            plans?.firstOrNull { plan -> plan.isSelected }?.let { plan ->
                selectedPlan = plan
            }
            setupPlansAdapter()
            // The layout is chosen with daily first, then series, then signup. For example,
            // sourceScreen "daily" with screen "category" has paywallType "series" but still gets
            // the daily layout. Other sources keep the layout defaults.
            if (sourceScreen.equals("daily", false)) {
                binding.bottomLayout.setVisibility(View.VISIBLE)
                binding.controlsLayout.setVisibility(View.GONE)
                binding.seasonText.setText(response.dailyBannerData?.title)
                binding.dateText.setVisibility(View.GONE)
                val imageUrls = response.dailyBannerData?.imageUrls
                // A list of images drives the auto-scrolling pager. Without one, a single static
                // image is shown, with offerImageUrl preferred over imageUrl.
                if (imageUrls != null) {
                    binding.viewPager.setVisibility(View.VISIBLE)
                    bannerAdapter.items = imageUrls
                    bannerAdapter.notifyDataSetChanged()
                    startBannerAutoScroll()
                } else {
                    bannerJob?.cancel()
                    binding.ivTopImg.setVisibility(View.VISIBLE)
                    if (response.dailyBannerData?.offerImageUrl != null) {
                        ImageLoader.loadImage(
                            binding.ivTopImg,
                            response.dailyBannerData?.offerImageUrl
                        )
                    } else {
                        ImageLoader.loadImage(
                            binding.ivTopImg,
                            response.dailyBannerData?.imageUrl
                        )
                    }
                }
                setupItemList(response.faq)
            } else if (paywallType != null && paywallType.equals(
                    "series",
                    false
                )
            ) {
                binding.bottomLayout.setVisibility(View.GONE)
                binding.controlsLayout.setVisibility(View.GONE)
                binding.seasonText.setText(response.seriesBannerData?.title)
                binding.dateText.setVisibility(View.GONE)
                val imageUrls = response.seriesBannerData?.imageUrls
                if (imageUrls != null) {
                    binding.viewPager.setVisibility(View.VISIBLE)
                    bannerAdapter.items = imageUrls
                    bannerAdapter.notifyDataSetChanged()
                    startBannerAutoScroll()
                }  else {
                    Log.d("bannerVideo","-----1")
                    // A series banner video takes the place of both the pager and the static
                    // image, and brings back the bottom and control layouts hidden above.
                    if(response.seriesBannerData?.bannerVideo != null){
                        binding.bottomLayout.setVisibility(View.VISIBLE)
                        binding.controlsLayout.setVisibility(View.VISIBLE)
                        binding.seasonText.setVisibility(View.VISIBLE)
                        binding.ivTopImg.setVisibility(View.GONE)
                        binding.viewPager.setVisibility(View.GONE)
                        val videoUri = Uri.parse(response.seriesBannerData?.bannerVideo)
                        if(videoUri != null){
                            Log.d("bannerVideo","-----2")
                            binding.videoPlayer.loadVideo(
                                videoUri,
                                0L,
                                ""
                            )
                        }
                    }else{
                        bannerJob?.cancel()
                        binding.ivTopImg.setVisibility(View.VISIBLE)
                        if (response.seriesBannerData?.offerImageUrl != null) {
                            ImageLoader.loadImage(
                                binding.ivTopImg,
                                response.seriesBannerData?.offerImageUrl
                            )
                        } else {
                            ImageLoader.loadImage(
                                binding.ivTopImg,
                                response.seriesBannerData?.imageUrl
                            )
                        }
                    }
                }

            } else if (sourceScreen.equals("signup", false)) {
                binding.bottomLayout.setVisibility(View.VISIBLE)
                binding.seasonText.setVisibility(View.VISIBLE)
                binding.seasonText.setText(response.offerText)
                binding.viewPager.setVisibility(View.GONE)
                binding.dateText.setVisibility(View.VISIBLE)
                // A video is preferred over an image. If neither is present, the top image keeps
                // its layout visibility.
                if (response.bannerVideo != null) {
                    binding.controlsLayout.setVisibility(View.VISIBLE)
                    val videoUri = Uri.parse(response.bannerVideo)
                    if(videoUri != null)
                        binding.videoPlayer.loadVideo(
                            videoUri,
                            0L,
                            ""
                        )
                    binding.ivTopImg.setVisibility(View.GONE)
                } else if (response.image != null) {
                    binding.ivTopImg.setVisibility(View.VISIBLE)
                    binding.controlsLayout.setVisibility(View.GONE)
                    ImageLoader.loadImage(
                        binding.ivTopImg,
                        response.image
                    )
                }
                setupItemList(response.faq)
            }
        }
            // Shared by both load paths, so prices and coupon views are redrawn after either a
            // merge or a first build.
            updatePriceViews()
            binding.iconImage.setVisibility(View.VISIBLE)
            if (response.allPlansCta != null) {
                binding.dateText.setText(response.allPlansCta)
            }
            // Marks the screen ready only after the plans and prices are drawn.
            viewState.stopReadyTrace("success")
        }
    }

    fun setupPlansAdapter() {
        // Removes the spacing decoration from the previous call before adding a new one, so
        // repeated calls do not stack spacing.
        if (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        if (plans?.size != 1) {
            plans?.size
        }
        // A new adapter over the same plans list, so entries replaced during a merge are shown.
        // plans!! requires a prior load to have set the list.
        val adapter =
            PlanAdapter(
                this, plans!!,
            )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setVisibility(View.VISIBLE)
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL
        )
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.item_spacing_medium),
                0,
                resources.getDimensionPixelSize(R.dimen.item_spacing_extra_large)
            )
        )
        adapter.planListener = PlanSelectListener(this)
    }

    fun applyCoupon(couponCode: String) {

        // While the progress indicator is visible, a second apply request is dropped, so only one
        // coupon request runs at a time. The coupon is applied against the selected plan's id,
        // which is null if no plan is selected.
        if (!binding.emptyStates.isProgressVisible()) {
            binding.emptyStates.showProgress()

            AppUtils.hideKeyboard(this)
            viewModel?.applyCoupon(
                selectedPlan?.id,
                sourceScreen,
                couponCode
            )
        }
    }

    override fun onPlansRefreshed(response: PremiumPlansResponse) {
        if (!isFinishing) {
            plansLoading = false
            binding.emptyStates?.hideLoader()
            // selectedPlan is cleared before the merge and chosen again from the merged list. If
            // no merged plan is flagged isSelected, it stays null and updatePriceViews shows no
            // plan data.
            selectedPlan = null
            // Swap in the refreshed plans that share an id with the current ones
            for (k in plans!!.indices) {
                for (len in response.plans!!.indices) {
                    val id1 = plans!![k].id
                    val id2 = response.plans!![len].id
                    if (id1 == id2) {
                        plans!![k] = response.plans!![len]
                        // Unlike the merge in onPlansLoaded, this stops at the first response plan
                        // with a matching id.
                        break
                    }
                }
            }
            for (k in plans!!.indices) {
                // The null check keeps the first flagged plan as the selection.
                if (selectedPlan == null && plans!![k].isSelected) {
                    selectedPlan = plans!![k]
                }
            }
            if (sourceScreen.equals("daily", false)) {
                binding.seasonText.setText(response.dailyBannerData?.title)
            } else if (paywallType != null && paywallType.equals("series", false)) {
                binding.seasonText.setText(response.seriesBannerData?.title)
            } else if (sourceScreen.equals("signup", false) && response.bannerVideo != null) {
                binding.seasonText.setVisibility(View.VISIBLE)
                binding.seasonText.setText(response.offerText)
            }


            setupPlansAdapter()
            updatePriceViews()
            // A valid coupon shows the saving in the banner. For example, originalPrice 199 and
            // discountedPrice 149 show 50, with the banner fading in over 300 ms. A
            // PayWallDelayedTask is then queued on a new Handler to run 2000 ms later.
            if (selectedPlan?.isCouponValid == true) {
                binding.itemBinding2Holder.couponBannerTitle?.setText(
                    getString(
                        R.string.coupon_off_text,
                        selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice!!).toString()
                    )
                )
                binding.itemBinding2Holder.couponBanner?.playAnimation("FADE_IN", 300L)
                binding.itemBinding2Holder.couponBannerSubtitle?.setText(getString(R.string.coupon_text,selectedPlan?.appliedCouponCode))
                Log.d("CouponCode",selectedPlan?.discountPercentage?.toString()?:"-----")
                binding.itemBinding2Holder.couponBanner?.setVisibility(View.VISIBLE)
                Handler().postDelayed(
                    PayWallDelayedTask(this, 0), 2000
                )
            }
        }
    }

    /**
     * Builds the FAQ list only once. If the list already has an adapter, later calls are ignored
     * even when their FAQ data differs. A null response or an empty list leaves the section as it
     * is.
     */
    fun setupItemList(response: PremiumItemCommon?) {
        if (response != null) {
            if (!(response.faqList == null || response.faqList!!.isEmpty())) {
                if (binding.itemBinding5Holder.recyclerview?.adapter == null) {
                    binding.itemBinding5Holder.root.setVisibility(View.VISIBLE)
                    binding.itemBinding5Holder.title.setText(response.title)
                    val adapter: BaseListAdapter<Any, BaseListAdapter.BindingViewHolder> = PremiumQnaAdapter(
                        this,
                        FaqClickListener(this)
                    )
                    // The third argument is the list size, with 0 when the list is null.
                    adapter.addPage(
                        response.faqList as ArrayList<Any>,
                        false,
                        response.faqList?.size ?: 0
                    )
                    binding.itemBinding5Holder.recyclerview.setLayoutManager(
                        LinearLayoutManager(
                            this,
                            RecyclerView.VERTICAL,
                            false
                        )
                    )
                    binding.itemBinding5Holder.recyclerview.setSourceScreen(sourceScreen)
                    binding.itemBinding5Holder.recyclerview.setAdapter(adapter)
                    binding.itemBinding5Holder.recyclerview.reload()
                }
            }
        }
    }

    /**
     * This and the similar overrides below only forward to the base activity. The empty ones
     * ignore their callbacks on this screen.
     */
    override fun onUserUpdated(response: InitiatePaymentResponse) {
        super.onUserUpdated(response)
    }

    override fun onSubscriptionDetails(response: SubscriptionDetailApiResponse) {
        super.onSubscriptionDetails(response)
    }

    override fun onPlansFailure(code: Int, message: String) {
        super.onPlansFailure(code, message)
    }

    override fun onPlansFailureDelayed(code: Int, message: String) {
        super.onPlansFailureDelayed(code, message)
    }

    override fun onSubscriptionError(code: Int, message: String) {
        super.onSubscriptionError(code, message)
    }

    override fun onVerifyFailure(code: Int, message: String) {
        super.onVerifyFailure(code, message)
    }

    override fun showPlanList(items: ArrayList<*>) {}
    /**
     * Clears the progress state and shows the server message as a toast, but only if the activity
     * is not finishing.
     */
    override fun onSubscriptionFailure(code: Int, message: String) {
        if (!isFinishing) {
            binding.emptyStates?.hide()
            showToast(0, message)
        }
    }

    override fun onPaymentFailure(code: Int, message: String) {
        super.onPaymentFailure(code, message)
    }

    /**
     * Once plans are on screen, the failure appears as a toast. Before that, it replaces the empty
     * state's title so the screen does not stay on a spinner. Either way, the ready trace is
     * closed as a failure.
     */
    override fun onRestoreFailure(code: Int, message: String) {
        if (!isFinishing) {
            binding.emptyStates.hideLoader()
            if (binding.recyclerView.adapter != null) {
                showToast(0, message)
            } else {
                binding.emptyStates.setEmptyStateTitleV2(message)
            }
            viewState.stopReadyTrace("failure")
        }
    }
    override fun showCoupons(items: ArrayList<*>) {}

    override fun showOffers(items: ArrayList<*>) {}

    override fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {
        super.onTrialPlanLoaded(response)
    }

    override fun onOrderVerified(response: Order) {
        super.onOrderVerified(response)
    }

    override fun showMessage(paymentMethod: String) {
        super.showMessage(paymentMethod)
    }

    override fun onOrderFailure(code: Int, message: String) {
        super.onOrderFailure(code, message)
    }

    override fun onLoadError(error: String) {}

    override fun onUpdateError(error: String) {}

    override fun onConfigLoaded(config: Config) {
        super.onConfigLoaded(config)
    }

    override fun onOrderCreated(response: CreateOrderResponse) {
        super.onOrderCreated(response)
    }

    /** Opens the payment flow for the picked plan (Play Billing or the payment screen, as configured). */
    fun startPayment(plan: PremiumItemPlan?, sourceScreen: String?, sourceSection: String?) {
        // The coupon code is taken from the plan's appliedCouponCode, not from the activity's
        // couponCode. A plan without an applied coupon pays without one.
        openPlayBillingOrPaymentScreen(
            selectedPlan = plan, series = series, couponCode = plan?.appliedCouponCode
        )
    }

    /**
     * Cancels any running scroll before launching a new one, so at most one auto-scroll job drives
     * the pager. The job is launched in lifecycleScope, so it also ends when the activity is
     * destroyed.
     */
    fun startBannerAutoScroll() {
        bannerJob?.cancel()
        bannerJob = lifecycleScope.launch {
            BannerAutoScroller(this@PayWallActivityV8).autoScroll(this)
        }
    }

}
