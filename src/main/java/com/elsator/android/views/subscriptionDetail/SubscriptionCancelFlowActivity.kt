/*
 * Runs a multi-step subscription cancellation screen: a reason list, then a retention plan offer,
 * then a success message, all filled from one cancel-flow response. onCreate requests that
 * response through the view model's module, and the listener callbacks (showSubscriptionDetail,
 * onEmptyStateError, onActionSucceeded, onConfigLoaded) drive the screens. The step number in
 * currentStep is the shared state. Every click hands it, with the chosen reason and the response,
 * to the view model. onBackPressed and the config callbacks read it to pick the next screen.
 */
package com.elsator.android.views.subscriptionDetail

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager

import app.listeners.ReasonAdapter
import app.billing.PaymentBaseActivity
import app.billing.ViewModelFactory
import app.databinding.ActivityCancelFlowBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.error.ErrorType
import app.error.NetworkUtils
import app.prefs.AppPrefs
import app.util.AppUtils
import app.util.StatusBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SubscriptionCancelFlowActivity : PaymentBaseActivity(),
    SubscriptionDetailPresenter.SubscriptionDetailListener {


    //**************** Variables ****************
    var viewModel: SubscriptionDetailPresenter2? = null
    /**
     * Assigned in onCreate before any callback or click can read it.
     */
    lateinit var binding: ActivityCancelFlowBinding
    /**
     * Parcelable from the launching intent. It is only read for the subscription id in analytics,
     * which logs "null" when the extra is missing.
     */
    var subscriptionDetail: SubscriptionDetail? = null
    /**
     * 0 is the reason screen, 1 the plan screen and 3 the success screen. On step 2, back returns
     * to the plan screen and a succeeded action tracks a cancellation and leads to the success
     * screen.
     */
    var currentStep = DEFAULT_STEP
    /**
     * Stays null until showSubscriptionDetail, so the screen methods read it only after the fetch
     * succeeds.
     */
    var subscriptionDetailResponse: SubscriptionDetailApiResponse? = null
    /**
     * Null until a reason is chosen. It is sent with every click and logged with the plan and
     * success screens.
     */
    var cancelReason: String? = null


    /**
     * Called when the activity is created.
     * Initializes the view model, sets up the toolbar, and shows the loader.
     * @param savedInstanceState The saved instance state of the activity.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app theme and the light status bar colour before the layout is inflated.
        setTheme(R.style.Theme_Elsator)
        StatusBarUtils.setStatusBarColor(
            this,
            ContextCompat.getColor(AppUtils.application, R.color.color_F7F7F7)
        )
        binding = ActivityCancelFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null && intent.hasExtra("detail")) {
            subscriptionDetail = intent?.getParcelableExtra("detail")
        }

        binding.toolbar?.setNavigationOnClickListener {
            // The isFinishing check keeps a second tap during finish from re-running the step
            // logic.
            if (!isFinishing) onBackPressed()
        }

        // ViewModelProvider returns the same instance across configuration changes, but the fetch
        // below is still issued on every onCreate.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(this)
        )[SubscriptionDetailPresenter2::class.java]
        binding.emptyStateView.showLoader()

        // Fetch the cancel flow states
        val module = viewModel?.module
        if (module != null) {
            if (NetworkUtils.isConnected(module.context)) {
                val params = HashMap<String, String>()
                // The !! throws if the module has no language set.
                params["lang"] = module.language!!
                // Subscribes on the IO scheduler and observes on the main thread, so the
                // observer's results reach the UI callbacks on the main thread.
                val disposable = module.apiService.fetchCancelFlowStates(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SubscriptionDetailFetchObserver(module))
                module.disposables.add(disposable)
            } else {
                // When offline, the error goes straight to the module's listener and no request is
                // made.
                val error = ErrorType.CONNECTION_OFF
                module.listener.onEmptyStateError(error.code, error.message)
            }
        }
        // Hands the shared empty-state view to the base activity.
        emptyStateView = binding.emptyStateView

        // Set click listeners on the buttons
        binding.ctaButton.setOnClickListener {
            // One handler serves the CTA, the subtitle link and the body text. It passes the
            // clicked view with the current step, reason and response.
            viewModel?.onViewClicked(it, currentStep, cancelReason, subscriptionDetailResponse)
        }
        binding.subTitleText.setOnClickListener {
            viewModel?.onViewClicked(it, currentStep, cancelReason, subscriptionDetailResponse)
        }
        binding.bodyText.setOnClickListener {
            viewModel?.onViewClicked(it, currentStep, cancelReason, subscriptionDetailResponse)
        }
    }




    /**
     * Back walks the flow in reverse. Step 2 goes to the plan screen, step 1 to the reason screen,
     * and step 0 or any other value closes the activity.
     */
    override fun onBackPressed() {
        when (currentStep) {
            2 -> {
                showPlanScreen()
            }
            1 -> {
                showReasonScreen()
            }
            3 -> {
                // Leaving from the success screen first posts a restart event with its argument,
                // then finishes.
                EventBus.post(
                    EventWithArgs(
                        EventType2.RESTART_APP, "show_bottom_rating_bar"
                    )
                )
                super.onBackPressed()
            }

            else -> super.onBackPressed()
        }
    }


    //**************** Core UI methods ****************
    /**
     * Displays the reason screen to the user.
     * Sets up the reason title, list, and CTA buttons.
     */
    private fun showReasonScreen() {
        AnalyticsLogger.event("mandate_cancellation_flow").apply {
            putParam("status", "select_reason_screen_viewed")
            putParam("subscription_id", subscriptionDetail?.subscriptionId.toString())
            putParam("plan_id", subscriptionDetailResponse?.cancelPlan?.plan?.id.toString())
            putParam("discounted_amount", subscriptionDetailResponse?.cancelPlan?.plan?.discountedPrice)
            putParam("original_amount", subscriptionDetailResponse?.cancelPlan?.plan?.originalPrice)
            putParam("coupon_code", subscriptionDetailResponse?.cancelPlan?.plan?.appliedCouponCode)
            log()
        }

        // Step 0 makes the CTA act as "continue with reason" in the view model and in the config
        // callbacks.
        currentStep = 0
        binding.reasonLayout.visibility = View.VISIBLE
        binding.actionLayout.visibility = View.GONE
        binding.reasonTitleText.text = subscriptionDetailResponse?.cancelReason?.title
        binding.ctaButton.text = subscriptionDetailResponse?.cancelReason?.cta

        if (subscriptionDetailResponse?.cancelReason?.titleCta != null) {
            binding.subTitleText.text = subscriptionDetailResponse?.cancelReason?.titleCta
            binding.subTitleText.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space, so the layout does not shift
            // between screens.
            binding.subTitleText.visibility = View.INVISIBLE
        }

        // The CTA is dimmed to half opacity until a reason exists, for example when first shown or
        // after back from the plan screen with none set.
        if (cancelReason == null) {
            binding.ctaButton.alpha = 0.5f
        } else {
            binding.ctaButton.alpha = 1f
        }
        val reasonList = binding.reasonList
        // The adapter is built only on the first visit. Returning from the plan screen keeps the
        // existing list and its state.
        if (reasonList.adapter == null) {
            val adapter =
                ReasonAdapter(
                    this,
                    subscriptionDetailResponse?.cancelReason?.reasons!!,
                    ReasonSelectedAction(this, binding)
                )
            reasonList.layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL)
            reasonList.adapter = adapter
        }
    }

    /**
     * Displays the plan screen to the user.
     * Sets up the plan title, subtitle, CTA, and plan details.
     */
    private fun showPlanScreen() {
        AnalyticsLogger.event("mandate_cancellation_flow").apply {
            putParam("status", "plan_screen_viewed")
            putParam("subscription_id", subscriptionDetail?.subscriptionId.toString())
            putParam("reason", cancelReason.toString())
            putParam("plan_id", subscriptionDetailResponse?.cancelPlan?.plan?.id.toString())
            putParam("discounted_amount", subscriptionDetailResponse?.cancelPlan?.plan?.discountedPrice)
            putParam("original_amount", subscriptionDetailResponse?.cancelPlan?.plan?.originalPrice)
            putParam("coupon_code", subscriptionDetailResponse?.cancelPlan?.plan?.appliedCouponCode)
            log()
        }

        // Step 1 marks the retention offer as shown.
        currentStep = 1
        binding.reasonLayout.visibility = View.GONE
        binding.planCard.visibility = View.VISIBLE
        binding.actionLayout.visibility = View.VISIBLE

        // The icon is shown only when the response provides one.
        if (subscriptionDetailResponse?.cancelPlan?.icon != null) {
            ImageLoader.loadWithDrawable(
                binding.ivPlanIcon,
                subscriptionDetailResponse?.cancelPlan?.icon
            )
            binding.ivPlanIcon.visibility = View.VISIBLE
        }
        binding.titleText.text = subscriptionDetailResponse?.cancelPlan?.title
        // Html.fromHtml treats raw newlines as spaces, so they become <br> first. For example,
        // "Stay\nSave 30%" renders on two lines. A missing subtitle renders as empty text.
        val subTitle = subscriptionDetailResponse?.cancelPlan?.subTitle?.replace("\n", "<br>") ?: ""
        binding.bodyText.text =
            Html.fromHtml(subTitle, Html.FROM_HTML_MODE_COMPACT)
        binding.ctaButton.text = subscriptionDetailResponse?.cancelPlan?.cta

        if (subscriptionDetailResponse?.cancelPlan?.titleCta != null) {
            binding.subTitleText.text = subscriptionDetailResponse?.cancelPlan?.titleCta
            binding.subTitleText.visibility = View.VISIBLE
        } else {
            binding.subTitleText.visibility = View.INVISIBLE
        }
        updatePlanCard(subscriptionDetailResponse?.cancelPlan?.plan)
    }

    /**
     * Displays the success screen to the user.
     * Sets up the success message, subtitle, and CTA.
     */
    private fun showSuccessScreen() {
        AnalyticsLogger.event("mandate_cancellation_flow").apply {
            putParam("status", "success_screen_viewed")
            putParam("subscription_id", subscriptionDetail?.subscriptionId.toString())
            putParam("reason", cancelReason.toString())
            putParam("plan_id", subscriptionDetailResponse?.cancelPlan?.plan?.id.toString())
            putParam("discounted_amount", subscriptionDetailResponse?.cancelPlan?.plan?.discountedPrice)
            putParam("original_amount", subscriptionDetailResponse?.cancelPlan?.plan?.originalPrice)
            putParam("coupon_code", subscriptionDetailResponse?.cancelPlan?.plan?.appliedCouponCode)
            log()
        }

        // Step 3 is terminal: back from here posts the restart event and finishes.
        currentStep = 3
        binding.reasonLayout.visibility = View.GONE
        // INVISIBLE hides the plan icon and card but keeps their space, so the title and CTA stay
        // where they were.
        binding.ivPlanIcon.visibility = View.INVISIBLE
        binding.planCard.visibility = View.INVISIBLE
        binding.actionLayout.visibility = View.VISIBLE
        binding.titleText.text = subscriptionDetailResponse?.cancelSuccess?.title

        // Same newline-to-<br> conversion as the plan screen, applied to the success subtitle.
        val subTitle = subscriptionDetailResponse?.cancelSuccess?.subTitle?.replace("\n", "<br>") ?: ""
            binding.bodyText.text =
                Html.fromHtml(subTitle, Html.FROM_HTML_MODE_COMPACT)

        binding.ctaButton.text = subscriptionDetailResponse?.cancelSuccess?.cta
        if (subscriptionDetailResponse?.cancelSuccess?.titleCta != null) {
            binding.subTitleText.text = subscriptionDetailResponse?.cancelSuccess?.titleCta
            binding.subTitleText.visibility = View.VISIBLE
        } else {
            binding.subTitleText.visibility = View.INVISIBLE
        }
    }

    /**
     * Fills the plan card from a possibly null plan, with the discounted price as the main figure
     * and the original price struck through.
     */
    private fun updatePlanCard(plan: PremiumItemPlan?) {
        binding.priceText.alpha = 1.0f
        binding.durationText.alpha = 1.0f
        binding.planTitleText.alpha = 1.0f
        binding.planTitleText.text = plan?.title
        binding.priceText.text = getString(R.string.str_rupees, plan?.discountedPrice?.toString())
        binding.durationText.text = "/ ${plan?.durationText}"

        // A missing percentage counts as 0. The discount layout is then left in whatever
        // visibility it already had.
        val discountPercentage = plan?.discountPercentage ?: 0
        if (discountPercentage > 0) {
            // Even with a positive discount, the label is hidden when the plan sets
            // hideDiscountPercentage. For example, 25 with the flag unset shows "25%" in the
            // label.
            val shouldShow = plan != null && !plan.hideDiscountPercentage
            binding.discountLayout.apply {
                if (shouldShow) {
                    binding.discountText.text = getString(
                        R.string.str_discount_label,
                        plan?.discountPercentage.toString() + '%'
                    )
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        val strPrice = getString(R.string.str_rupees, plan?.originalPrice?.toString())
        binding.originalPriceText.text = strPrice
        // Takes the duration text's paint flags and adds strike-through, so the original price
        // keeps that styling and is drawn crossed out.
        binding.originalPriceText.paintFlags =
            binding.durationText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.originalPriceText.visibility = View.VISIBLE
    }

    /**
     * Called when the subscription details are fetched successfully.
     * Stores the response and displays the subscription detail screen.
     *
     * @param response The fetched subscription detail response.
     */
    override fun showSubscriptionDetail(response: SubscriptionDetailApiResponse) {
        if (!isFinishing) {
            subscriptionDetailResponse = response
            // The loader is hidden and the reason screen filled before the content layout becomes
            // visible.
            binding.emptyStateView.hideLoader()
            showReasonScreen()
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    override fun onEmptyStateError(errorCode: Int, message: String) {
        if (!isFinishing) {
            binding.emptyStateView.hideLoader()
            // Load errors replace the loader with a message, and the content layout stays hidden.
            binding.emptyStateView.setEmptyStateTitleV2(message)
        }
    }

    override fun onLoadFailed(errorCode: Int, message: String) {
        if (!isFinishing) {
            binding.emptyStateView.hideLoader()
            // Action failures keep the current screen and only show a toast.
            showToast(0, message)
        }
    }

    override fun onActionSucceeded(response: BasicResponse) {
        // The attribution event fires only when the action happened on step 2. It runs before the
        // isFinishing check.
        if(currentStep == 2){
            getAppsFlyerTracker().trackEvent(
                "af_ars_subscription_canceled",
                mapOf("mandate_reason" to cancelReason)
            )
        }
        if (!isFinishing) {
            // The user is saved as non-premium before the config refresh. The !! throws if no user
            // is loaded.
            currentUser?.isPremium = false
            AppPrefs.saveUser(currentUser!!)
            viewModel?.fetchAndroidConfig()
        }
    }

    override fun onConfigLoaded(config: Config) {
        if (!isFinishing) {
            binding.emptyStateView.hideLoader()
            // Both config outcomes continue the flow the same way: step 0 moves to the plan
            // screen, step 2 to the success screen, and other steps only lose the loader.
            if (currentStep == 0) {
                showPlanScreen()
            } else if (currentStep == 2) {
                showSuccessScreen()
            }
        }
    }

    override fun onConfigFailure(errorCode: Int, message: String) {
        if (!isFinishing) {
            binding.emptyStateView.hideLoader()
            if (currentStep == 0) {
                // A config failure still advances the flow, so the config outcome never blocks the
                // user.
                showPlanScreen()
            } else if (currentStep == 2) {
                showSuccessScreen()
            }
        }
    }

    companion object {
        /**
         * The flow starts on the reason screen.
         */
        const val DEFAULT_STEP = 0
    }

    // The payment lists and messages of PaymentView have nothing to show on this screen.
    override fun showMessage(message: String) {}

    override fun showErrorMessage(message: String) {}

    override fun showItems(items: ArrayList<*>) {}

    override fun showPlanList(plans: ArrayList<*>) {}

    override fun showCoupons(coupons: ArrayList<*>) {}
}
