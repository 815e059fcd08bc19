package com.elsator.android.views.payments

import app.listeners.BenefitsAdapter
import adapters.SavedCardsAdapter
import adapters.SubscriptionBreakdownAdapter
import app.listeners.UpiAppsAdapter
import app.listeners.WalletAdapter
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.ExpertNudgeBinding
import bindings.NudgeSectionBinding
import app.databinding.ScreenDetailBinding
import bindings.SubscriptionBreakdownBinding
import bindings.UpiAutoPayBinding
import bindings.UpiPayWithEnteredVpaBinding
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.razorpay.BaseRazorpay
import com.razorpay.PaymentData
import com.razorpay.PaymentMethodsCallback
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.ixteren.ExpertInfo
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mainActivity.NotificationSheetFactory
import com.elsator.android.views.widgets.UIComponentCardInputField
import com.elsator.android.views.widgets.UIComponentEmptyStates
import app.billing.PaymentBaseActivity
import app.billing.ViewModelFactory
import app.showdetail.CoroutineDispatchers
import app.model.PaymentGateway
import app.model.EventType2
import app.ui.show
import app.util.AppUtils
import app.util.StatusBarUtils
import kotlinx.coroutines.launch
import app.json.adapters.InitiatePaymentResponse
import app.api.ApiClient
import org.json.JSONObject
import app.prefs.AppPrefs
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import com.elsator.android.views.payments.PaymentListenerAdapter
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.tracking.PaymentRequestBuilder
import app.tracking.RemoteConfigManager

/**
 * Native checkout screen. It creates or restores an order, lists UPI apps, saved cards and
 * wallets, routes the chosen method to the RAZORPAY or PHONEPE gateway, and asks the server to
 * verify the result. It implements PaymentEventListener for order, plan and verification
 * results, and PaymentResultWithDataListener for checkout results.
 */
class PaymentActivityV3 : PaymentBaseActivity(), PaymentListenerHost.PaymentEventListener, PaymentResultWithDataListener {

    /**
     * Created in onCreate. Every network step goes through it: createOrder,
     * getPremiumPlansWithCoupon, validatePayment, startPayment, verifyPayment and
     * fetchAndroidConfig. This activity is the listener for the answers.
     */
    var paymentViewModel: PaymentListenerAdapter? = null
    /**
     * Copied from the view model in showPlanList. showItems and showCoupons dereference it with
     * !!, so they depend on showPlanList having run first. For flows other than PhonePe it also
     * receives onActivityResult and back presses.
     */
    var razorpay: Razorpay? = null
    var series: Series? = null
    private var show: Show? = null
    /**
     * Read from "source_screen". A value containing "signup" marks the signup payment screen in
     * AppPrefs, and the value is sent with every funnel event.
     */
    var sourceScreen: String? = null
    /**
     * Read from "screen". A value containing "renewal" makes onConfigLoaded and onVerifyFailure
     * use the "renewal" restart tag instead of "show_bottom_rating_bar".
     */
    var screen: String? = null
    /**
     * The plan being bought. It is set from the "premium_item" extra and may be replaced in
     * onPlansRefreshed. A billingPeriod of "monthly" shows the auto-pay info and affects the
     * gateway choice in onUpiAppSelected.
     */
    var premiumItemPlan: PremiumItemPlan? = null
    /**
     * The current order, taken from the AppUtils cache or from onOrderCreated. bindOrderDetails,
     * onUpiAppSelected and startCheckout read it. It is null until an order exists, yet the
     * PhonePe path passes it to startPayment with !!.
     */
    var createOrderResponse: CreateOrderResponse? = null
    /**
     * When true, the plan fetch in onCreate sends an empty coupon code instead of
     * config.defaultCouponCode.
     */
    var couponCodeRemoved: Boolean = false
    /**
     * When non-null, the screen runs in expert mode. createOrder gets true, the plan-fetch branch
     * is skipped, and a verified payment opens chat and finishes instead of marking the user
     * premium.
     */
    var expertInfo: ExpertInfo? = null
    private var subscriptionBreakdown: SubscriptionBreakdown? = null
    /**
     * Whole-unit amount used for purchase analytics, the subscribe event and the VPA dialog label.
     * purchasePrice.amount is preferred over price, and the value stays 0 until one of the
     * branches sets it.
     */
    var planAmount:Int = 0
    /**
     * Latch that lets only the first Razorpay result of an attempt start verification.
     * onPaymentSuccess and onPaymentError set it; only onOrderVerified and onUserFailure clear it.
     */
    var paymentHandled = false
    lateinit var binding: ScreenDetailBinding
    /**
     * Response stored by onUserUpdated. Its elsatorOrderId and elsatorPaymentId go into every
     * verifyPayment call, so both are null if verification runs before an initiate response has
     * arrived.
     */
    private var paymentInitiateResponse: InitiatePaymentResponse? = null
    /**
     * Request code for the external UPI intent started in onUserUpdated. onActivityResult compares
     * against it before verifying a PhonePe payment.
     */
    private val phonePeRequestCode = 777
    var sourceSection: String? = null
    /**
     * Packs the checkout inputs into an Intent. onCreate reads the same string keys back, so a
     * renamed key has to change in both places.
     */
    companion object Launcher {
        private val TAG = PaymentActivityV3::class.simpleName

        fun start(
            context: Context,
            premiumItemPlan: PremiumItemPlan? = null,
            series: Series? = null,
            screen: String? = null,
            source: String? = null,
            sourceSection: String? = null,
            category: Category? = null,
            show: Show? = null,
            couponCodeRemoved: Boolean = false,
            expertInfo: ExpertInfo? = null,
            subscriptionBreakdown: SubscriptionBreakdown? = null,
            isFromHome: Boolean = false
        ) {
            // Nullable inputs are written only when present, so the hasExtra checks in onCreate
            // leave the matching fields at their defaults. is_from_home and the coupon flag are
            // always written.
            val intent = Intent(context, PaymentActivityV3::class.java)
            intent.putExtra("is_from_home", isFromHome)
            intent.putExtra("coupon_code_removed_by_user", couponCodeRemoved)
            if (premiumItemPlan != null) {
                intent.putExtra("premium_item", premiumItemPlan)
            }
            if (series != null) {
                intent.putExtra("series", series)
            }
            if (screen != null) {
                intent.putExtra("screen", screen)
            }
            if (source != null) {
                intent.putExtra("source_screen", source)
            }
            if (sourceSection != null) {
                intent.putExtra("source_section", sourceSection)
            }
            if (category != null) {
                intent.putExtra("category", category)
            }
            if (show != null) {
                intent.putExtra("show", show)
            }
            if (expertInfo != null) {
                intent.putExtra("expert_info", expertInfo)
            }
            if (subscriptionBreakdown != null) {
                intent.putExtra("subscription_breakdown", subscriptionBreakdown)
            }
            context.startActivity(intent)
        }

        /**
         * The billing screens' form. The order, payment id and coupon stay where the caller put
         * them (AppUtils), so only the plan, series, category, show and breakdown go with the intent.
         */
        fun start(
            context: Context,
            plan: PremiumItemPlan?,
            series: Series?,
            orderId: String?,
            paymentId: String?,
            couponCode: String?,
            category: Category?,
            show: Show? = null,
            isFromHome: Boolean,
            subscriptionBreakdown: SubscriptionBreakdown? = null
        ) {
            // Named arguments leave screen, source, sourceSection, expertInfo and
            // couponCodeRemoved at their defaults, and isFromHome is not passed. As a result,
            // "coupon_code_removed_by_user" and "is_from_home" are always false for this entry
            // point.
            start(
                context, premiumItemPlan = plan, series = series, category = category,
                show = show, subscriptionBreakdown = subscriptionBreakdown
            )
        }

    }

    /**
     * Describes the method the user last chose. onUpiAppSelected sets it to "upi" plus the app
     * name, and it is attached to most funnel events; it stays empty until a choice is made.
     */
    var paymentMode:String=""
    var paymentMethod:String=""
    /**
     * Package given to Intent.setPackage when onUserUpdated opens a PhonePe redirect. After a VPA
     * is submitted it holds the entered text.
     */
    var upiPackageName = ""
    /**
     * Empty until onUpiAppSelected picks RAZORPAY or PHONEPE. onActivityResult, onUserUpdated and
     * the verify bodies all branch on it, so a saved-card checkout uses whatever value an earlier
     * choice left here.
     */
    var paymentGateway:String = ""
    val pendingItems = ArrayList<Any>()
    /**
     * Each flag is set when its list comes back empty. Each of the three list callbacks checks the
     * other two flags, so the blank-screen event is logged once, by whichever callback sees the
     * last empty list. Example: wallets empty, then cards empty, then UPI empty gives one log from
     * showPlanList.
     */
    private var noUpiAppsFound = false
    private var cardListEmpty = false
    private var walletListEmpty = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and bound by hand. findRequiredView throws a
        // NullPointerException naming the missing id, so the calls whose results are discarded
        // still check that the layout contains those views.
        val view = layoutInflater.inflate(R.layout.screen_detail,null,false)
        val autoPayInfoLayout = findRequiredView<ConstraintLayout>(view, R.id.auto_pay_info_layout)
        findRequiredView<FrameLayout>(view, R.id.payment_frame_layout_0121)
        val subscribeButton = findRequiredView<ConstraintLayout>(view, R.id.subscribe_button)
        findRequiredView<ConstraintLayout>(view, R.id.payment_constraint_layout_0149)
        val powerdBy = findRequiredView<ConstraintLayout>(view, R.id.powerd_by)
        findRequiredView<ConstraintLayout>(view, R.id.payment_constraint_layout_0151)
        val paymentWalletSection = findRequiredView<ConstraintLayout>(view, R.id.payment_wallet_section)

        // The nudge and auto-pay includes reuse ids such as renewal_content and card_container.
        // Each lookup is therefore scoped to its own include root rather than the screen root.
        val expertNudgeView = findRequiredView<View>(view, R.id.nudge_expert_section)
        val expertTitle = findRequiredView<AppCompatTextView>(expertNudgeView, R.id.expert_title)
        findRequiredView<FrameLayout>(expertNudgeView, R.id.renewal_content)
        findRequiredView<MaterialCardView>(expertNudgeView, R.id.card_container)
        val expertDescription = findRequiredView<AppCompatTextView>(expertNudgeView, R.id.expert_description)
        findRequiredView<FrameLayout>(expertNudgeView, R.id.payment_frame_layout_05e0)
        // The root is cast to FrameLayout. If the include's root type changes, this throws
        // ClassCastException before the binding exists.
        val nudgeExpertSection = ExpertNudgeBinding(expertNudgeView as FrameLayout, expertTitle, expertDescription)

        val nudgeView = findRequiredView<View>(view, R.id.nudge_section)
        findRequiredView<FrameLayout>(nudgeView, R.id.renewal_content)
        findRequiredView<MaterialCardView>(nudgeView, R.id.card_container)
        findRequiredView<FrameLayout>(nudgeView, R.id.payment_frame_layout_05e0)
        val rvNudge = findRequiredView<RecyclerView>(nudgeView, R.id.recycler_view_2)
        val tvBenefitText = findRequiredView<AppCompatTextView>(nudgeView, R.id.tv_benefit_text)
        val nudgeSection = NudgeSectionBinding(nudgeView as FrameLayout, rvNudge, tvBenefitText)

        findRequiredView<LinearLayout>(view, R.id.layout_one)
        findRequiredView<AppCompatImageView>(view, R.id.payment_image_view_03c9)
        findRequiredView<AppCompatImageView>(view, R.id.payment_image_view_03ca)
        findRequiredView<AppCompatImageView>(view, R.id.payment_image_view_03d3)
        findRequiredView<AppCompatImageView>(view, R.id.payment_image_view_03d7)
        findRequiredView<AppCompatImageView>(view, R.id.payment_image_view_03d8)
        val backButton = findRequiredView<AppCompatImageView>(view, R.id.back_button)
        findRequiredView<AppCompatImageView>(view, R.id.payment_image_view_0477)
        val firstDivider = findRequiredView<View>(view, R.id.first_divider)
        val secondDivider = findRequiredView<View>(view, R.id.second_divider)
        val thirdDivider = findRequiredView<View>(view, R.id.third_divider)
        val nudgeCard = findRequiredView<MaterialCardView>(view, R.id.nudge_card)
        val nudgeSubtext = findRequiredView<AppCompatTextView>(view, R.id.nudge_subtext)
        val tvAmount = findRequiredView<AppCompatTextView>(view, R.id.tv_amount)
        val tvPlan = findRequiredView<AppCompatTextView>(view, R.id.tv_plan)
        val bottomSection = findRequiredView<ConstraintLayout>(view, R.id.bottom_section)
        val paymentStatusSection = findRequiredView<ConstraintLayout>(view, R.id.payment_status_section)
        val scrollView = findRequiredView<NestedScrollView>(view, R.id.scroll_view)
        findRequiredView<AppCompatTextView>(view, R.id.payment_text_view_05d0)
        val tvDescription = findRequiredView<AppCompatTextView>(view, R.id.tv_description)
        val text = findRequiredView<AppCompatTextView>(view, R.id.text)
        val paymentsWebView = findRequiredView<WebView>(view, R.id.payments_web_view)
        val tvValidity = findRequiredView<AppCompatTextView>(view, R.id.tv_validity)
        val tvTitle = findRequiredView<AppCompatTextView>(view, R.id.tv_title_2)

        val upiAutoPayView = findRequiredView<View>(view, R.id.upi_auto_pay)
        findRequiredView<AppCompatImageView>(upiAutoPayView, R.id.payment_image_view_03a8)
        val ivAnyApp = findRequiredView<FrameLayout>(upiAutoPayView, R.id.renewal_content)
        val ivUseVpa = findRequiredView<AppCompatImageView>(upiAutoPayView, R.id.iv_use_vpa)
        findRequiredView<MaterialCardView>(upiAutoPayView, R.id.card_container)
        val llAnyApp = findRequiredView<FrameLayout>(upiAutoPayView, R.id.payment_frame_layout_05e0)
        findRequiredView<AppCompatTextView>(upiAutoPayView, R.id.tv_first)
        findRequiredView<AppCompatTextView>(upiAutoPayView, R.id.payment_text_view_0829)
        findRequiredView<AppCompatTextView>(upiAutoPayView, R.id.payment_text_view_0834)
        findRequiredView<AppCompatTextView>(upiAutoPayView, R.id.plan_discount_percent)
        val tvPayAnyApp = findRequiredView<AppCompatTextView>(upiAutoPayView, R.id.tv_pay_any_app)
        val tvUseVpa = findRequiredView<AppCompatTextView>(upiAutoPayView, R.id.description_view)
        val vpaDivider = findRequiredView<View>(upiAutoPayView, R.id.vpa_divider)
        val anyDivider = findRequiredView<View>(upiAutoPayView, R.id.any_divider)
        val upiAutoPay = UpiAutoPayBinding(
            upiAutoPayView as FrameLayout, ivAnyApp, ivUseVpa, llAnyApp,
            tvPayAnyApp, tvUseVpa, vpaDivider, anyDivider
        )

        val premiumPlanInfo = findRequiredView<ConstraintLayout>(view, R.id.premium_plan_info)
        val rvCards = findRequiredView<RecyclerView>(view, R.id.rv_cards)
        val rvUpiApps = findRequiredView<RecyclerView>(view, R.id.rv_upi_apps)
        val rvWallets = findRequiredView<RecyclerView>(view, R.id.rv_wallets)
        val stateView = findRequiredView<UIComponentEmptyStates>(view, R.id.error_states)

        val breakdownView = findRequiredView<View>(view, R.id.super_coin_section)
        val llSubtitle = findRequiredView<LinearLayout>(breakdownView, R.id.ll_subtitle)
        val ivCheck = findRequiredView<AppCompatImageView>(breakdownView, R.id.iv_check)
        findRequiredView<AppCompatImageView>(breakdownView, R.id.payment_image_view_0477)
        val rvSubList = findRequiredView<RecyclerView>(breakdownView, R.id.recycler_view_2)
        val breakdownSubtitle = findRequiredView<AppCompatTextView>(breakdownView, R.id.breakdown_subtitle)
        val breakdownTitle = findRequiredView<AppCompatTextView>(breakdownView, R.id.title_view)
        val superCoinSection = SubscriptionBreakdownBinding(
            breakdownView as ConstraintLayout, llSubtitle, ivCheck, rvSubList,
            breakdownSubtitle, breakdownTitle
        )

        findRequiredView<AppCompatTextView>(view, R.id.payment_text_view_07dc)
        findRequiredView<AppCompatTextView>(view, R.id.payment_text_view_07fb)
        val tvPayStore = findRequiredView<AppCompatTextView>(view, R.id.tv_pay_store)
        findRequiredView<AppCompatTextView>(view, R.id.payment_text_view_07fd)
        val payVerifyStatus = findRequiredView<AppCompatTextView>(view, R.id.pay_verify_status)
        val addBtn = findRequiredView<AppCompatTextView>(view, R.id.add_btn)
        findRequiredView<AppCompatTextView>(view, R.id.payment_text_view_088b)
        findRequiredView<AppCompatTextView>(view, R.id.payment_text_view_08df)
        findRequiredView<AppCompatTextView>(view, R.id.title_view)
        findRequiredView<AppCompatTextView>(view, R.id.payment_text_view_091f)
        findRequiredView<AppCompatTextView>(view, R.id.payment_text_view_0930)
        val tvOfferMessage = findRequiredView<AppCompatTextView>(view, R.id.tv_offer_message)
        findRequiredView<AppCompatTextView>(view, R.id.payment_text_view_0941)
        findRequiredView<AppCompatImageView>(view, R.id.payment_image_view_0965)
        findRequiredView<AppCompatTextView>(view, R.id.payment_text_view_0966)
        findRequiredView<LinearLayout>(view, R.id.payment_linear_layout_0968)

        // Arguments are positional and must follow the constructor order. Swapping two views of
        // the same type would still compile but bind the wrong widget.
        binding = ScreenDetailBinding(
            view as ConstraintLayout, autoPayInfoLayout, subscribeButton, powerdBy,
            paymentWalletSection, nudgeExpertSection, nudgeSection, backButton,
            firstDivider, secondDivider, thirdDivider, nudgeCard, nudgeSubtext,
            tvAmount, tvPlan, bottomSection, paymentStatusSection, scrollView,
            tvDescription, text, paymentsWebView, tvValidity, tvTitle, upiAutoPay,
            premiumPlanInfo, rvCards, rvUpiApps, rvWallets, stateView,
            superCoinSection, tvPayStore, payVerifyStatus, addBtn, tvOfferMessage
        )
        setContentView(binding.root)
        // The view model comes from ViewModelProvider, so it is scoped to this activity through
        // ViewModelProvider's store rather than created fresh by each lookup here.
        paymentViewModel = ViewModelProvider(this, ViewModelFactory(this))[PaymentListenerAdapter::class.java]
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.kaku))

        // getParcelableExtra runs only when the key is present; a missing key keeps the default
        // value set in the declarations above.
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
        }
        if (intent.hasExtra("show")) {
            show = intent.getParcelableExtra("show")
        }
        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")
        }
        if (intent.hasExtra("screen")) {
            screen = intent.getStringExtra("screen")
        }
        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")
        }
        if (intent.hasExtra("category")) {
            // category is not declared in this class. onConfigLoaded and onVerifyFailure use it as
            // the fallback argument of the restart event.
            category = intent.getParcelableExtra("category")
        }
        if (intent.hasExtra("expert_info")) {
            expertInfo = intent.getParcelableExtra("expert_info")
        }
        if (intent.hasExtra("subscription_breakdown")) {
            subscriptionBreakdown = intent.getParcelableExtra("subscription_breakdown")
        }
        if (intent.hasExtra("coupon_code_removed_by_user")) {
            couponCodeRemoved = intent.getBooleanExtra("coupon_code_removed_by_user", false)

        }

        // A sourceScreen such as "signup_flow" contains "signup", so it records the signup variant
        // in AppPrefs; a null sourceScreen skips this.
        if (sourceScreen?.contains("signup") == true) {
            AppPrefs.onSignupPaymentScreen()
        }
        // A user who is already premium is only logged here; the screen keeps loading.
        // paymentGateway is still empty at this point, so the event carries an empty gateway.
        if (currentUser?.isPremium == true) {
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status","invalid_payment_screen")
                .putParam("screen", screen)
                .putParam("payment_gateway",paymentGateway)
                .putParam("source_screen",sourceScreen)
                .putParam("source_section",sourceSection)
                .putParam("series_id",series?.id)
                .putParam("is_locked",series?.isLocked)
                .putParam("plan_id",premiumItemPlan?.id)
                .log()
        }
        AppPrefs.onPaymentScreenOpened()

        // The status panel is hidden until a verification fails or stays pending; bindOrderDetails
        // hides it again.
        binding.paymentStatusSection.visibility = View.GONE

        // Without a "premium_item" extra none of the order setup runs: no order is created, the
        // loader is not shown, and the lists stay empty.
        if (intent.hasExtra("premium_item")) {
            premiumItemPlan = intent.getParcelableExtra("premium_item")
            binding.stateView.showLoading()

            // There are three paths. If the plan has paymentScreenData, the benefits are shown and
            // an order is created. If the plan has no paymentInfo, there is no expert, and the
            // config's skipPlanFetch is explicitly false, plans are fetched and the flow continues
            // in onPlansRefreshed. In every other case, including a null config, the cached order
            // is reused or a new one is created.
            if (premiumItemPlan?.paymentScreenData != null) {

                val benefitsParam = premiumItemPlan?.paymentScreenData?.benefits
                // benefits!! throws if paymentScreenData has no benefits list.
                val adapter = BenefitsAdapter(
                    this,
                    benefitsParam!!
                )
                binding.nudgeSection.rvNudge.layoutManager =
                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                binding.nudgeSection.rvNudge.adapter = adapter

                val benefitParam = premiumItemPlan?.paymentScreenData?.title
                if (benefitParam != null) {
                    binding.nudgeSection.tvBenefitText.text = premiumItemPlan?.paymentScreenData?.title
                    binding.nudgeSection.tvBenefitText.visibility = View.VISIBLE
                }else{
                    binding.nudgeSection.tvBenefitText.visibility = View.GONE
                }
                binding.nudgeSection.llNudgeSection.visibility = View.VISIBLE

                // The result arrives later in onOrderCreated or onOrderFailure. Those callbacks,
                // or the list callbacks after them, hide the loader shown above.
                paymentViewModel?.createOrder(premiumItemPlan, expertInfo != null)

                // Example: purchasePrice amount 149 with price 299 gives 149. A null purchasePrice
                // with price 299 gives 299. A non-null purchasePrice whose amount is null gives 0,
                // not price.
                planAmount = if (premiumItemPlan?.purchasePrice!=null){
                    premiumItemPlan?.purchasePrice?.amount?:0
                }else{
                    premiumItemPlan?.price?:0
                }

                // The playStorePrice string is formatted into rs_4s. A null playStorePrice passes
                // null into the format.
                binding.tvPayStore.text = ("Google Play Store(Pay " + getString(R.string.rs_4s, premiumItemPlan?.playStorePrice?.toString())) + ")"
            } else if (premiumItemPlan?.paymentInfo == null && expertInfo == null && config?.skipPlanFetch == false) {
                // No payment details on the plan yet, fetch the plans first
                var couponCode = ""
                // The default coupon is applied unless the user removed a coupon earlier. A null
                // config or a null defaultCouponCode sends an empty string.
                if (!couponCodeRemoved) {
                    couponCode = config?.defaultCouponCode ?: ""
                }
                // The plans come back in onPlansRefreshed, which picks a plan and then creates the
                // order.
                paymentViewModel?.getPremiumPlansWithCoupon(premiumItemPlan?.id, "payment", couponCode)
            } else {
                planAmount = if (premiumItemPlan?.purchasePrice!=null){
                    premiumItemPlan?.purchasePrice?.amount?:0
                }else{
                    premiumItemPlan?.price?:0
                }

                binding.tvPayStore.text = ("Google Play Store(Pay " + getString(R.string.rs_4s, premiumItemPlan?.playStorePrice?.toString())) + ")"

                // An order left in AppUtils is reused without calling the server. It is cleared
                // only after a verified payment in onOrderVerified. On this path onOrderCreated is
                // skipped, so the plan's coupon code is not copied onto the order.
                val cachedOrder = AppUtils.createOrderResponse
                if (cachedOrder == null) {
                    paymentViewModel?.createOrder(premiumItemPlan, expertInfo != null)
                } else {
                    createOrderResponse = cachedOrder
                    bindOrderDetails()
                }

                // The comparison is exact, so "Monthly" does not show the auto-pay info here,
                // although onUpiAppSelected ignores case for the same field.
                if (premiumItemPlan?.billingPeriod == "monthly") {
                    binding.autoPayInfoLayout.visibility = View.VISIBLE
                }

                // This styling of the auto-pay card is applied on this path and in
                // onPlansRefreshed, but not on the paymentScreenData path.
                binding.upiAutoPay.llAnyApp.setBackgroundResource(R.drawable.bg_stroke_1_pumpkin_r_20)
                binding.upiAutoPay.ivAnyApp.setBackgroundResource(R.drawable.bg_red)
                binding.upiAutoPay.anyDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"))
                binding.upiAutoPay.vpaDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"))
                binding.upiAutoPay.tvPayAnyApp.setTextColor(Color.parseColor("#FFFFFF"))
                binding.upiAutoPay.tvUseVpa.setTextColor(Color.parseColor("#FFFFFF"))
                binding.upiAutoPay.ivUseVpa.imageTintList = ContextCompat.getColorStateList(this, R.color.white)
            }
        }

        // The breakdown comes only from the "subscription_breakdown" extra and is shown
        // independently of which order path ran.
        if (subscriptionBreakdown!=null) {
            Log.d("subscriptionBreakdown","------2")
            // Html.fromHtml with a flags argument is an API 24 call; the header title is rendered
            // as compact HTML.
            binding.superCoinSection.tvTitle.text = Html.fromHtml(subscriptionBreakdown?.header?.title, Html.FROM_HTML_MODE_COMPACT)
            val superText = subscriptionBreakdown?.footer?.title

            if (superText != null) {
                binding.superCoinSection.llSubtitle.visibility = View.VISIBLE
                binding.superCoinSection.tvSubtitle.text = Html.fromHtml(subscriptionBreakdown?.footer?.title, Html.FROM_HTML_MODE_COMPACT)
            }else{
                binding.superCoinSection.llSubtitle.visibility = View.GONE
            }

            // steps!! throws if the breakdown has no step list.
            val adapter = SubscriptionBreakdownAdapter(
                this,
                subscriptionBreakdown?.steps!!
            )

            binding.superCoinSection.rvSubList.layoutManager = LinearLayoutManager(this)
            binding.superCoinSection.rvSubList.adapter = adapter
            // The footer icon loads into the check image whether or not the footer has a title.
            ImageLoader.loadImage(binding.superCoinSection.ivCheck, subscriptionBreakdown?.footer?.icon)
            binding.superCoinSection.clBreakdown.visibility = View.VISIBLE
        }else{
            Log.d("subscriptionBreakdown","------1")
        }

        // This is logged once per open, after the branches above, so plan_id reflects the plan
        // from the intent rather than one refreshed later.
        AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status","native_payment_screen_viewed")
                    .putParam("screen", screen)
                    .putParam("payment_gateway",paymentGateway)
                    .putParam("source_screen",sourceScreen)
                    .putParam("source_section",sourceSection)
                    .putParam("expert_id",expertInfo?.id)
                    .putParam("series_id",series?.id)
                    .putParam("is_curated_series",series?.isCuratedSeries)
                    .putParam("plan_id",premiumItemPlan?.id)
                    .log()

        binding.backButton.setOnClickListener { onBackPressed() }

        // The subscribe button only scrolls to the top and switches the state view to its empty
        // state; it starts no payment.
        binding.subscribeButton.setOnClickListener{

            binding.scrollView.scrollTo(0, 0)
            binding.stateView.showEmptyState()
        }

        // The bottom section only logs a CTA click, tagged with a fixed source_section_version of
        // "1.0".
        binding.bottomSection.setOnClickListener {
            AnalyticsLogger.newEvent("cta_clicked")
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("source_section_version", "1.0")
                .log()
        }

        // The subscription is added only when the inherited disposables container exists, so its
        // lifetime is tied to that container.
        disposables?.let { disposable ->
            val disposableRestartApp = EventBus.listen(EventWithArgs::class.java).subscribe { event -> val (eventType, data) = event.eventType to event.items
                // RESTART_APP is what onConfigLoaded and onVerifyFailure publish. Here it is
                // turned into MainActivity plus follow-up events, one for each item: categories,
                // shows and series reopen their screens, and the two tag strings request the
                // rating sheet.
                if (eventType == EventType2.RESTART_APP) {
                    runOnUiThread {
                        MainActivity.open(this)
                        // The cast throws ClassCastException if the event items are not an array.
                        val dataArr = data as Array<*>
                        if (dataArr.isNotEmpty()) {
                            for (item in dataArr) {
                                when (item) {
                                    is Category -> {
                                        val openCategory = EventWithArgs(EventType2.OPEN_CATEGORY, item)
                                        EventBus.publish(openCategory)
                                    }
                                    is Show -> {
                                        val openCategory = EventWithArgs(
                                            EventType2.OPEN_SHOW,
                                            item
                                        )
                                        EventBus.publish(openCategory)
                                    }
                                    is Series -> {
                                        val openCategory = EventWithArgs(EventType2.OPEN_SERIES, item)
                                        EventBus.publish(openCategory)
                                    }
                                    "show_bottom_rating_bar" -> {
                                        val showRatingBottomSheetEvent =
                                            EventWithArgs(EventType2.SHOW_BOTTOM_RATING_BAR, "renewal")
                                        EventBus.publish(showRatingBottomSheetEvent)
                                    }
                                    "renewal" -> {
                                        val showRatingBottomSheetEvent =
                                            EventWithArgs(EventType2.SHOW_BOTTOM_RATING_BAR, "renewal")
                                        EventBus.publish(showRatingBottomSheetEvent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            disposable.add(disposableRestartApp)
        }
    }

    /**
     * Routing example: with gateway PHONEPE and request code 777, the payment is verified. With
     * PHONEPE and any other code, the loader is hidden and an error toast is shown. With any other
     * gateway, including the initial empty string, the result goes to Razorpay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (paymentGateway == PaymentGateway.PHONEPE.serverValue && requestCode == phonePeRequestCode) {
            binding.stateView.showLoading()
            // The result code and data are not inspected; the server decides the outcome from the
            // stored elsator order and payment ids.
            paymentViewModel?.verifyPayment(
                VerifyPaymentRequestBody(
                    paymentInitiateResponse?.elsatorOrderId,
                    paymentInitiateResponse?.elsatorPaymentId,
                    paymentGateway
                )
            )
        } else if(paymentGateway == PaymentGateway.PHONEPE.serverValue && requestCode != phonePeRequestCode){
            binding.stateView.hide()
            showToast(Toast.LENGTH_SHORT, getString(R.string.msg_error))
        }
        else
            razorpay?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Receives the ordered app list from bindOrderDetails. The cast is unchecked, so any element
     * that is not a UPIAppDetail fails only when it is used.
     */
    override fun showPlanList(plans: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST") val upiAppsList = plans as ArrayList<UPIAppDetail>
        binding.stateView.hide()
        // Picks up the checkout instance here, before the card and wallet callbacks that
        // dereference it.
        razorpay = paymentViewModel?.razorpay
        binding.scrollView.visibility = View.VISIBLE
        Log.d("onGetUpiDetails",upiAppsList.size.toString() + " ----1")
        if (upiAppsList.isNotEmpty()){
            // Builds a list such as "A,B," with a trailing comma. It is built before "Any" is
            // inserted, so the logged list never contains "Any".
            var appsParam=StringBuilder()
            upiAppsList.forEach { upiApp ->
                appsParam.append(upiApp.name+",")
            }
            if (createOrderResponse?.showPayWithAnyUpi==true) {
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "any_upi_cta_viewed")
                    .putParam("upi_apps", appsParam.toString())
                    .putParam("screen",screen)
                    .putParam("payment_mode",paymentMode)
                    .putParam("payment_method",paymentMethod)
                    .putParam("payment_gateway",paymentGateway)
                    .putParam("source_screen",sourceScreen)
                    .putParam("source_section",sourceSection)
                    .putParam("series_id",series?.id)
                    .putParam("expert_id",expertInfo?.id)
                    .putParam("order_id",createOrderResponse?.elsatorOrderId)
                    .putParam("plan_id",premiumItemPlan?.id)
                    .putParam("is_curated_series",series?.isCuratedSeries)
                    .log()
                // Inserting at index 0 changes the list passed in, so the "Any" entry appears
                // first in the adapter.
                upiAppsList.add(0, UPIAppDetail( "Any", "any"))
            }

            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "native_payment_upi_apps_loaded")
                .putParam("upi_apps", appsParam.toString())
                .putParam("screen",screen)
                .putParam("payment_mode",paymentMode)
                .putParam("payment_method",paymentMethod)
                .putParam("payment_gateway",paymentGateway)
                .putParam("source_screen",sourceScreen)
                .putParam("source_section",sourceSection)
                .putParam("series_id",series?.id)
                .putParam("expert_id",expertInfo?.id)
                .putParam("order_id",createOrderResponse?.elsatorOrderId)
                .putParam("plan_id",premiumItemPlan?.id)
                .putParam("is_curated_series",series?.isCuratedSeries)
                .log()


            // The nudge card opens the VPA dialog whether or not any UPI apps were found.
            binding.nudgeCard.setOnClickListener {
                showVpaDialog()
            }

            val adapter = UpiAppsAdapter(
                this,
                upiAppsList,
                createOrderResponse?.amountText
            ) { tappedUPIDetail ->
                onUpiAppSelected(tappedUPIDetail)
            }

            binding.rvUpiApps.visibility = View.VISIBLE
            binding.rvUpiApps.layoutManager = LinearLayoutManager(this)

            // The decoration is added only once, so repeated calls do not stack extra spacing.
            if (binding.rvUpiApps.itemDecorationCount == 0) {
                binding.rvUpiApps.addItemDecoration(
                    UpiAppsAdapter.UpiAppSpacingDecoration(resources)
                )
            }

            binding.rvUpiApps.adapter = adapter
        }else{

            binding.nudgeCard.setOnClickListener {
                showVpaDialog()
            }

           // Only this branch sets the flag. A non-empty list leaves it false, which blocks the
           // blank-screen event for the whole session.
           noUpiAppsFound = true
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status","no_upi_apps_found")
                .putParam("screen", screen)
                .putParam("source_screen",sourceScreen)
                .putParam("source_section",sourceSection)
                .putParam("payment_gateway",paymentGateway)
                .putParam("series_id",series?.id)
                .putParam("expert_id",expertInfo?.id)
                .putParam("plan_id",premiumItemPlan?.id)
                .putParam("is_curated_series",series?.isCuratedSeries)
                .log()

            // Logs only if the card and wallet callbacks have already marked their lists empty.
            if (noUpiAppsFound && cardListEmpty && walletListEmpty){
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status","native_payment_blank_screen_viewed")
                    .putParam("screen",screen)
                    .putParam("source_screen",sourceScreen)
                    .putParam("source_section",sourceSection)
                    .putParam("payment_gateway",paymentGateway)
                    .putParam("series_id",series?.id)
                    .putParam("expert_id",expertInfo?.id)
                    .putParam("plan_id",premiumItemPlan?.id)
                    .putParam("is_curated_series",series?.isCuratedSeries)
                    .log()
            }
        }
    }

    /**
     * Receives the wallet entries. Each one is turned into its toString form for the adapter.
     */
    override fun showCoupons(walletWithBank: ArrayList<*>) {
        binding.stateView.hide()
        if (walletWithBank.isNotEmpty()) {
            binding.scrollView.visibility = View.VISIBLE
            // A non-null payload from a wallet tap goes to a new WalletSelectedHandler; a null
            // payload is ignored.
            val adapter = WalletAdapter(
                this,
                razorpay!!,
                ArrayList(walletWithBank.map { it.toString() })
            ) { payload: String? -> if (payload != null) WalletSelectedHandler(this).invoke(payload) }

            binding.paymentWalletSection.visibility = View.VISIBLE
            binding.rvWallets.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.rvWallets.adapter = adapter
        } else {
            walletListEmpty = true
            if (noUpiAppsFound && cardListEmpty){
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status","native_payment_blank_screen_viewed")
                    .putParam("screen",screen)
                    .putParam("source_screen",sourceScreen)
                    .putParam("source_section",sourceSection)
                    .putParam("payment_gateway",paymentGateway)
                    .putParam("series_id",series?.id)
                    .putParam("expert_id",expertInfo?.id)
                    .putParam("plan_id",premiumItemPlan?.id)
                    .putParam("is_curated_series",series?.isCuratedSeries)
                    .log()

            }
            // The no-method title is set only when both adapters exist and are empty. A
            // RecyclerView that never got an adapter makes null == 0 false, so the title is
            // skipped.
            if (binding.rvCards.adapter?.itemCount == 0) {
                if(binding.rvWallets.adapter?.itemCount == 0)
                    binding.stateView.setEmptyStateTitleV2(getString(R.string.no_payment_method))
            }

        }

    }

    /**
     * Receives saved cards. The horizontal list shows the "powered by" section only when at least
     * one card exists.
     */
    override fun showItems(items: ArrayList<*>) {
        binding.stateView.hide()
        if (items.isNotEmpty()) {
            binding.scrollView.visibility = View.VISIBLE
            binding.powerdBy.visibility = View.VISIBLE
            // A tapped card's payload goes to startCheckout, which is blocked while the state view
            // shows loading.
            val adapter = SavedCardsAdapter(
                this,
                razorpay!!,
                items,
                0
            ) { payload -> startCheckout(payload) }

            binding.rvCards.visibility = View.VISIBLE
            binding.rvCards.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

             // The decoration is added only once, as with the UPI list.
             if (binding.rvCards.itemDecorationCount == 0) {
                 binding.rvCards.addItemDecoration(
                    SavedCardsAdapter.SpacingDecoration(resources)
                )
            }

               binding.rvCards.adapter = adapter

            // The add button opens the same VPA dialog as the nudge card.
            binding.addBtn.setOnClickListener {
                showVpaDialog()
            }
        } else {
            // Cards are empty; the blank-screen event fires only if UPI and wallets were already
            // marked empty.
            cardListEmpty = true

            if (noUpiAppsFound && walletListEmpty){
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status","native_payment_blank_screen_viewed")
                    .putParam("screen",screen)
                    .putParam("source_screen",sourceScreen)
                    .putParam("source_section",sourceSection)
                    .putParam("payment_gateway",paymentGateway)
                    .putParam("series_id",series?.id)
                    .putParam("expert_id",expertInfo?.id)
                    .putParam("plan_id",premiumItemPlan?.id)
                    .putParam("is_curated_series",series?.isCuratedSeries)
                    .log()

            }
            if (binding.rvUpiApps.adapter?.itemCount == 0) {
                if(binding.rvWallets.adapter?.itemCount == 0)
                    binding.stateView.setEmptyStateTitleV2(getString(R.string.no_payment_method))
            }
        }
    }

    /**
     * The toast is skipped while the activity is finishing, so a late failure does not toast over
     * a closing screen.
     */
    override fun onPaymentFailure(code: Int, message: String) {
        if (!isFinishing) {
            showToast(Toast.LENGTH_SHORT, message)
        }
    }

    /**
     * Only logs a validation-success funnel event; it changes no UI.
     */
    override fun showMessage(method: String) {
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status","native_payment_razorpay_validation_success")
            .putParam("screen",screen)
            .putParam("payment_mode",paymentMode)
            .putParam("payment_method",paymentMethod)
            .putParam("payment_gateway",paymentGateway)
            .putParam("source_screen",sourceScreen)
            .putParam("source_section",sourceSection)
            .putParam("series_id",series?.id)
            .putParam("expert_id",expertInfo?.id)
            .putParam("plan_id",premiumItemPlan?.id)
            .putParam("is_curated_series",series?.isCuratedSeries)
            .log()
    }

    /**
     * The plan's coupon code is copied onto the response before binding, so later steps that read
     * the order see it.
     */
    override fun onOrderCreated(createOrderResponse: CreateOrderResponse) {
        this.createOrderResponse = createOrderResponse
        createOrderResponse.couponCode = premiumItemPlan?.couponCode
        bindOrderDetails()
    }

    /**
     * Shows the message, logs the failure, and finishes the screen, so the user returns to the
     * caller.
     */
    override fun onOrderFailure(code: Int, message: String) {
        binding.stateView.hide()
        showToast(Toast.LENGTH_SHORT, message)
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status","native_payment_create_order_failed")
            .putParam("screen",screen)
            .putParam("payment_mode",paymentMode)
            .putParam("payment_method",paymentMethod)
            .putParam("payment_gateway",paymentGateway)
            .putParam("source_screen",sourceScreen)
            .putParam("source_section",sourceSection)
            .putParam("series_id",series?.id)
            .putParam("expert_id",expertInfo?.id)
            .putParam("error_message",message)
            .putParam("status_code",code)
            .putParam("plan_id",premiumItemPlan?.id)
            .putParam("is_curated_series",series?.isCuratedSeries)
            .log()
        binding.stateView.setEmptyStateTitleV2(message)
        finish()
    }

    /**
     * Logs the error. The message appears in the empty state only when the UPI list never got an
     * adapter, which happens when showPlanList received no apps.
     */
    override fun showErrorMessage(message: String) {

        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "razorpay_error")
            .putParam("screen", screen)
            .putParam("source_screen",sourceScreen)
            .putParam("source_section",sourceSection)
            .putParam("payment_gateway",paymentGateway)
            .putParam("series_id",series?.id)
            .putParam("expert_id",expertInfo?.id)
            .putParam("plan_id",premiumItemPlan?.id)
            .putParam("error_message",message)
            .putParam("is_curated_series",series?.isCuratedSeries)
            .log()

        binding.stateView.hide()
        if (binding.rvUpiApps.adapter == null) {
            binding.stateView.setEmptyStateTitleV2(message)
        }
    }

    /**
     * Called with the plans fetched in onCreate. Nothing is done if the activity is already
     * finishing.
     */
    override fun onPlansRefreshed(response: PremiumPlansResponse) {
        if (!isFinishing) {
            // response.plan is preferred over the first entry of response.plans. An empty plans
            // list makes get(0) throw IndexOutOfBoundsException, and a null list leaves the plan
            // null.
            premiumItemPlan = if (response.plan != null) {
                response.plan
            } else {
                response.plans?.get(0)
            }
            // The order is requested before the UI below is updated; the order itself arrives in
            // onOrderCreated.
            paymentViewModel?.createOrder(premiumItemPlan, expertInfo != null)

            if (premiumItemPlan?.billingPeriod == "monthly") {
                binding.autoPayInfoLayout.visibility = View.VISIBLE
            }

            binding.upiAutoPay.llAnyApp.setBackgroundResource(R.drawable.bg_stroke_1_pumpkin_r_20)
            binding.upiAutoPay.ivAnyApp.setBackgroundResource(R.drawable.bg_red)
            binding.upiAutoPay.anyDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"))
            binding.upiAutoPay.vpaDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"))
            binding.upiAutoPay.tvPayAnyApp.setTextColor(Color.parseColor("#FFFFFF"))
            binding.upiAutoPay.tvUseVpa.setTextColor(Color.parseColor("#FFFFFF"))
            binding.upiAutoPay.ivUseVpa.imageTintList = ContextCompat.getColorStateList(this, R.color.white)

            binding.tvPayStore.text = ("Google Play Store(Pay " + getString(R.string.rs_4s, premiumItemPlan?.playStorePrice?.toString())) + ")"

            // Benefits and planAmount are refreshed only when the new plan has paymentScreenData,
            // as on the matching onCreate path.
            if (premiumItemPlan?.paymentScreenData != null) {
                val benefitsParam = premiumItemPlan?.paymentScreenData?.benefits
                val adapter = BenefitsAdapter(
                    this,
                    benefitsParam!!
                )
                binding.nudgeSection.rvNudge.layoutManager =
                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                binding.nudgeSection.rvNudge.adapter = adapter

                val benefitParam = premiumItemPlan?.paymentScreenData?.title
                if (benefitParam != null) {
                    binding.nudgeSection.tvBenefitText.text = premiumItemPlan?.paymentScreenData?.title
                    binding.nudgeSection.tvBenefitText.visibility = View.VISIBLE
                }else{
                    binding.nudgeSection.tvBenefitText.visibility = View.GONE
                }
                binding.nudgeSection.llNudgeSection.visibility = View.VISIBLE

                planAmount = if (premiumItemPlan?.purchasePrice!=null){
                    premiumItemPlan?.purchasePrice?.amount?:0
                }else{
                    premiumItemPlan?.price?:0
                }
            }
        }
    }

    /**
     * Final step of every attempt. It is ignored if the activity is finishing.
     */
    override fun onOrderVerified(response: Order) {
        if (!isFinishing) {
            // Clears the latch so that a retry's Razorpay result is handled again.
            paymentHandled = false
            if (response.isVerified == true) {
                binding.payVerifyStatus.text = "Verified success"
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "payment_verified_success")
                    .putParam("screen",screen)
                    .putParam("payment_mode",paymentMode)
                    .putParam("payment_method",paymentMethod)
                    .putParam("payment_gateway",paymentGateway)
                    .putParam("source_screen",sourceScreen)
                    .putParam("source_section",sourceSection)
                    .putParam("series_id",series?.id)
                    .putParam("plan_id",premiumItemPlan?.id)
                    .putParam("expert_id",expertInfo?.id)
                    .putParam("is_curated_series",series?.isCuratedSeries)
                    .log()
                // Expert purchases refresh live chat, open a chat conversation tagged with the
                // expert's bot tag, and close this screen. They skip the premium bookkeeping
                // below.
                if (expertInfo != null) {
                    val updateLiveChat = EventWithArgs(EventType2.UPDATE_LIVE_CHAT)
                    EventBus.publish(updateLiveChat)
                    AnalyticsLogger.newEvent("live_chat")
                        .putParam("status", "open_bot_after_payment")
                        .putParam("bot_type", expertInfo?.freshChatBotTag)
                        .log()
                    Freshchat.showConversations(this, buildChatOptions(expertInfo?.freshChatBotTag))
                    finish()
                }else {
                    // Non-expert purchases log the success and the purchase amount, clear the
                    // pending payment, and save the user as premium.
                    AnalyticsLogger.logPaymentSuccess(
                        "payment_verified_success",
                        sourceScreen ?: "",
                        series,
                        premiumItemPlan
                    )
                    AnalyticsLogger.logPurchase(
                        planAmount,
                        series?.slug ?: "",
                        sourceScreen ?: ""
                    )
                    AppPrefs.setPendingPayment(null)
                    currentUser?.isPremium = true
                    currentUser?.let { AppPrefs.saveUser(it) }
                    val analyticsLogger = getAppsFlyerTracker()
                    // planAmount is the whole-unit value computed from the plan, not the paise
                    // amount given to Razorpay.
                    analyticsLogger.logSubscribe(
                        premiumItemPlan?.id,
                        planAmount
                    )
                    // Cached plans are cleared and config is fetched again. onConfigLoaded is
                    // where this screen opens MainActivity and publishes RESTART_APP.
                    AppPrefs.setPremiumPlans(null)
                    paymentViewModel?.fetchAndroidConfig()
                }
                // The cached order is cleared on the io dispatcher in both success paths, so the
                // next checkout creates a fresh order instead of reusing this one.
                lifecycleScope.launch(CoroutineDispatchers.io) {
                    AppUtils.createOrderResponse = null
                }
            } else {
                // Not verified: the pending payment is cleared and the loader is hidden. Both the
                // failed and pending funnel events are logged before the two cases are told apart.
                AppPrefs.setPendingPayment(null)
                binding.stateView.hide()
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("payment_mode", paymentMode)
                    .putParam("payment_method", paymentMethod)
                    .putParam("payment_gateway", paymentGateway)
                    .putParam("status","native_payment_razorpay_verified_failed")
                    .putParam("series_id",series?.id)
                    .putParam("source_screen",sourceScreen)
                    .putParam("plan_id",premiumItemPlan?.id)
                    .putParam("expert_id",expertInfo?.id)
                    .putParam("is_curated_series",series?.isCuratedSeries)
                    .log()
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "native_payment_razorpay_verified_pending")
                    .putParam("screen", screen)
                    .putParam("payment_mode", paymentMode)
                    .putParam("payment_method", paymentMethod)
                    .putParam("payment_gateway", paymentGateway)
                    .putParam("source_screen",sourceScreen)
                    .putParam("source_section",sourceSection)
                    .putParam("series_id",series?.id)
                    .putParam("plan_id",premiumItemPlan?.id)
                    .putParam("expert_id",expertInfo?.id)
                    .putParam("is_curated_series",series?.isCuratedSeries)
                    .log()
                // isPending shows the pending text and icon; any other result shows the failed
                // text and icon. Either way the status section becomes visible below.
                if (response.isPending == true) {
                    binding.payVerifyStatus.text = "Verified Pending"
                    binding.scrollView.scrollTo(0, 0)
                    showToast(
                        Toast.LENGTH_SHORT, getString(R.string.txt_retry_a_payment)
                    )
                    binding.text.text = "Payment pending hai"
                    binding.tvDescription.text = "Payment bank ki taraf se pending hai. 5 min wait karein, agar fir bhi " + getString(R.string.app_name_plus) + " plus nahi mila toh deducted amount refund ho jayega"

                    binding.text.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_pending_circle, 0, 0, 0)

                } else {
                    binding.payVerifyStatus.text = "Verified failed"
                    binding.scrollView.scrollTo(0, 0)
                    binding.text.text = getString(R.string.payment_tried)

                    binding.tvDescription.text = getString(R.string.payment_not_recieved)

                    binding.text.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_failed_card, 0, 0, 0)
                }
                binding.paymentStatusSection.visibility = View.VISIBLE
                // The sheet is shown only if the saved silent notification's URI path has both
                // "user" and "restart" segments, for example a path of /user/restart. Other URIs
                // do nothing.
                val currentFragment = AppPrefs.getSilentNotification()
                if (currentFragment?.uri != null) {
                    val uri = Uri.parse(currentFragment.uri)
                    if (uri != null && uri.pathSegments?.contains("user") == true && uri.pathSegments?.contains("restart") == true) {
                        // Any exception from building or showing the sheet is swallowed, so the
                        // status panel stays on screen either way.
                        try {
                            val bottomSheet = NotificationSheetFactory.create(currentFragment)
                            bottomSheet.show(supportFragmentManager, "a")
                        } catch (e: java.lang.Exception) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a toast, opens MainActivity and publishes RESTART_APP. The tag comes from screen:
     * "renewal" if screen contains it, otherwise "show_bottom_rating_bar". The series is attached
     * if there is one, otherwise the category, otherwise nothing.
     */
    override fun onConfigLoaded(config: Config) {
        if (!isFinishing) {
            binding.stateView.hide()
            showToast(Toast.LENGTH_SHORT, getString(R.string.msg_connection_error))
            val isRender = screen?.contains("renewal") == true
            val restartTag = if (isRender) "renewal" else "show_bottom_rating_bar"
            MainActivity.open(this)
            // Example: a screen of "renewal_sheet" with a series present publishes RESTART_APP
            // with "renewal" and that series. The subscriber in onCreate then publishes
            // OPEN_SERIES and a rating-bar event.
            val restartApp = if (series != null) {
                EventWithArgs(EventType2.RESTART_APP, restartTag, series!!)
            } else if (category != null) {
                EventWithArgs(EventType2.RESTART_APP, restartTag, category!!)
            } else {
                EventWithArgs(EventType2.RESTART_APP, restartTag)
            }
            EventBus.publish(restartApp)
        }
    }

    /**
     * Uses the same restart path as onConfigLoaded. It does not clear paymentHandled or the cached
     * order.
     */
    override fun onVerifyFailure(code: Int, message: String) {
        if (!isFinishing) {
            binding.stateView.hide()
            showToast(Toast.LENGTH_SHORT, getString(R.string.msg_connection_error))
            val isRender = screen?.contains("renewal") == true
            val restartTag = if (isRender) "renewal" else "show_bottom_rating_bar"
            MainActivity.open(this)
            val restartApp = if (series != null) {
                EventWithArgs(EventType2.RESTART_APP, restartTag, series!!)
            } else if (category != null) {
                EventWithArgs(EventType2.RESTART_APP, restartTag, category!!)
            } else {
                EventWithArgs(EventType2.RESTART_APP, restartTag)
            }
            EventBus.publish(restartApp)
        }
    }

    /**
     * Shows the failed status panel and clears the latch so the user can try again from this
     * screen.
     */
    override fun onUserFailure(code: Int, message: String) {
        if (!isFinishing) {
            binding.stateView.hide()
            paymentHandled = false
            binding.payVerifyStatus.text = "Verified failed"
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status","native_payment_razorpay_verified_failed")
                .putParam("screen",screen)
                .putParam("payment_mode",paymentMode)
                .putParam("payment_method",paymentMethod)
                .putParam("payment_gateway",paymentGateway)
                .putParam("source_screen",sourceScreen)
                .putParam("source_section",sourceSection)
                .putParam("series_id",series?.id)
                .putParam("error_message",message)
                .putParam("status_code",code)
                .putParam("plan_id",premiumItemPlan?.id)
                .putParam("expert_id",expertInfo?.id)
                .putParam("is_curated_series",series?.isCuratedSeries)
                .log()
            binding.scrollView.scrollTo(0, 0)
            binding.paymentStatusSection.visibility = View.VISIBLE
            // The notification sheet is offered only to non-expert purchases, using the same
            // "user"/"restart" path check as onOrderVerified.
            if (expertInfo ==null) {
                val currentFragment = AppPrefs.getSilentNotification()
                if (currentFragment?.uri != null) {
                    val uri = Uri.parse(currentFragment.uri)
                    if (uri != null && uri.pathSegments?.contains("user") == true && uri.pathSegments?.contains("restart") == true) {
                        try {
                            val bottomSheet = NotificationSheetFactory.create(currentFragment)
                            bottomSheet.show(supportFragmentManager, "a")
                        } catch (e: java.lang.Exception) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after startPayment or validatePayment succeeds. The stored response supplies the ids
     * used later in verification.
     */
    override fun onUserUpdated(response: InitiatePaymentResponse) {
        binding.stateView.hide()
        paymentInitiateResponse = response
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status","native_payment_initiate_success")
            .putParam("screen",screen)
            .putParam("payment_mode",paymentMode)
            .putParam("payment_method",paymentMethod)
            .putParam("payment_gateway",paymentGateway)
            .putParam("source_screen",sourceScreen)
            .putParam("source_section",sourceSection)
            .putParam("expert_id",expertInfo?.id)
            .putParam("series_id",series?.id)
            .putParam("plan_id",premiumItemPlan?.id)
            .putParam("is_curated_series",series?.isCuratedSeries)
            .log()
        AnalyticsLogger.newEvent("payment_initiate_success").log()
        // PhonePe opens the URL in the chosen UPI package. redirectUrl is tried first, then
        // instrumentResponse.intentUrl. If neither exists, the server message is toasted, or a
        // generic error if the message is null.
        if (paymentGateway == PaymentGateway.PHONEPE.serverValue) {
            if (paymentInitiateResponse?.data?.redirectUrl != null){
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.setPackage(upiPackageName)
                    intent.data = Uri.parse(paymentInitiateResponse?.data?.redirectUrl)
                    // The result comes back in onActivityResult under phonePeRequestCode, which
                    // then verifies the payment.
                    startActivityForResult(intent, phonePeRequestCode)
                } catch (e: java.lang.Exception) {
                    // This covers a startActivityForResult failure, such as no activity in
                    // upiPackageName able to handle the URI.
                    showToast(Toast.LENGTH_SHORT, getString(R.string.msg_error))
                }
            }else if(paymentInitiateResponse?.data?.instrumentResponse?.intentUrl != null){
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.setPackage(upiPackageName)
                    intent.data = Uri.parse(paymentInitiateResponse?.data?.instrumentResponse?.intentUrl)
                    startActivityForResult(intent, phonePeRequestCode)
                } catch (e: java.lang.Exception) {
                    showToast(Toast.LENGTH_SHORT, getString(R.string.msg_error))
                }
            } else {
                showToast(Toast.LENGTH_SHORT, paymentInitiateResponse?.message ?: getString(R.string.msg_error))
            }
        }
        else if (paymentGateway != PaymentGateway.GOOGLE_PLAY.serverValue) {
            // Every gateway other than PHONEPE and GOOGLE_PLAY is submitted to Razorpay.
            // GOOGLE_PLAY gets only the analytics above.
            binding.stateView.hide()
            try {
                // The web view is shown before submit. This lets onBackPressed detect an open
                // checkout and hand the back press to Razorpay.
                binding.paymentsWebView.visibility = View.VISIBLE
                // A subscriptionId turns the request into a recurring subscription. Otherwise the
                // Razorpay order id is used, or an empty string if there is none.
                if (paymentInitiateResponse?.subscriptionId != null) {

                    val subscriptionId = paymentInitiateResponse?.subscriptionId

                    PaymentRequestBuilder.paymentParams.put("recurring", "1")
                    PaymentRequestBuilder.paymentParams.put(
                        "subscription_id",
                        subscriptionId!!
                    )
                } else {
                    val orderId = paymentInitiateResponse?.razorpayOrderId ?: ""

                    PaymentRequestBuilder.paymentParams.put("order_id", orderId)
                }
                // Customer details are taken from the initiate response and added to the same
                // shared params that bindOrderDetails filled with the amount and contact details.
                PaymentRequestBuilder.setCustomer(paymentInitiateResponse)
                Log.d("Razorpay Payload",  ApiClient.gson.toJson(PaymentRequestBuilder.paymentParams))
                // This activity is the result listener, so the outcome arrives in onPaymentSuccess
                // or onPaymentError.
                razorpay?.submit(
                    PaymentRequestBuilder.paymentParams,
                    this
                )
            } catch (e: Exception) {
                // Any exception while building or submitting the request, including the !! on
                // subscriptionId, ends in a generic toast; the web view stays visible.
                showToast(Toast.LENGTH_SHORT, getString(R.string.msg_error))
                Log.d("ErrorMessage", e.message.toString())
                e.printStackTrace()
            }
        }
    }

    /**
     * Overload of the listener's string toast. It logs the message as a validation error, but the
     * user sees the generic msg_error text rather than commonMessage.
     */
    override fun showToast(commonMessage: String) {
        binding.stateView.showEmptyState()
        binding.paymentsWebView.visibility = View.GONE
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status","native_payment_razorpay_validation_error")
            .putParam("screen",screen)
            .putParam("payment_mode",paymentMode)
            .putParam("payment_method",paymentMethod)
            .putParam("payment_gateway",paymentGateway)
            .putParam("source_screen",sourceScreen)
            .putParam("source_section",sourceSection)
            .putParam("series_id",series?.id)
            .putParam("error_message",commonMessage)
            .putParam("expert_id",expertInfo?.id)
            .putParam("plan_id",premiumItemPlan?.id)
            .putParam("is_curated_series",series?.isCuratedSeries)
            .log()
        showToast(Toast.LENGTH_SHORT, getString(R.string.msg_error))
    }

    /**
     * Initiation failed: the loader and web view are hidden, the failure is logged, and the server
     * message is shown as a toast.
     */
    override fun onSubscriptionError(code: Int, message: String) {
        binding.stateView.hide()
        binding.paymentsWebView.visibility = View.GONE
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status","native_payment_initiate_failed")
            .putParam("screen",screen)
            .putParam("payment_mode",paymentMode)
            .putParam("payment_method",paymentMethod)
            .putParam("payment_gateway",paymentGateway)
            .putParam("source_screen",sourceScreen)
            .putParam("source_section",sourceSection)
            .putParam("series_id",series?.id)
            .putParam("error_message",message)
            .putParam("status_code",code)
            .putParam("expert_id",expertInfo?.id)
            .putParam("plan_id",premiumItemPlan?.id)
            .putParam("is_curated_series",series?.isCuratedSeries)
            .log()
        showToast(Toast.LENGTH_SHORT, message)
    }

    /**
     * Prepares the checkout for the current order: request basics, offer text, the UPI app list, a
     * payment-method fetch and the plan panels. It runs both for a cached order and after
     * onOrderCreated.
     */
    private fun bindOrderDetails() {
        // The remote config values are defaults. A non-blank user email and a non-empty user phone
        // replace them.
        var userName = RemoteConfigManager.getString("premium_email")
        var supportPhone = RemoteConfigManager.getString("premium_support_phone")
        binding.paymentStatusSection.visibility = View.GONE
        if (createOrderResponse?.offerMessage != null) {
            binding.tvOfferMessage.text = createOrderResponse?.offerMessage
            binding.tvOfferMessage.visibility = View.VISIBLE
        } else {
            binding.tvOfferMessage.visibility = View.GONE
        }

        if (currentUser?.email != null && currentUser?.email.isNullOrBlank().not()) {
            userName = currentUser?.email.toString()
        }
        if (currentUser?.phone != null && (currentUser?.phone?.length ?: 0) > 0) {
            supportPhone = currentUser?.phone.toString()
        }

        // Razorpay expects the amount in paise
        val orderAmount = ((createOrderResponse?.dealPrice)?.toInt() ?: 0).toString() + "00"

        // Example: a dealPrice of 199 gives "19900", and 199.9 is truncated to 199, so it also
        // gives 19900. A null dealPrice gives "000", which is 0. A dealPrice large enough that the
        // paise string exceeds Int.MAX_VALUE makes toInt throw NumberFormatException.
        PaymentRequestBuilder.setBasics(
            orderAmount.toInt(),
            userName ?: "",
            supportPhone
        )

        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status","native_payment_create_order_success")
            .putParam("screen",screen)
            .putParam("payment_mode",paymentMode)
            .putParam("payment_method",paymentMethod)
            .putParam("payment_gateway",paymentGateway)
            .putParam("source_screen",sourceScreen)
            .putParam("source_section",sourceSection)
            .putParam("series_id",series?.id)
            .putParam("expert_id",expertInfo?.id)
            .putParam("order_id",createOrderResponse?.elsatorOrderId)
            .putParam("plan_id",premiumItemPlan?.id)
            .putParam("is_curated_series",series?.isCuratedSeries)
            .log()

        // Nothing below runs if the view model is null.
        paymentViewModel?.let { viewModel ->
            val paymentsWebView = binding.paymentsWebView
            val order = createOrderResponse
            val paymentModule = viewModel.paymentModule
            val checkout = viewModel.razorpay
            val context = paymentModule.context

            val autoPayApps = ArrayList<UPIAppDetail>()
            // Auto-pay apps are marked with the extra true flag. Both lists are filled from
            // callbacks, and the sorting reads whatever the lists hold when it reaches them.
            BaseRazorpay.getAppsWhichSupportAutoPayIntent(context) { apps ->
                apps.forEach { app ->
                    autoPayApps.add(UPIAppDetail(app.appName, app.packageName, app.iconBase64, true))
                }
            }
            val upiApps = ArrayList<UPIAppDetail>()
            BaseRazorpay.getAppsWhichSupportUpi(context) { apps ->
                apps.forEach { app ->
                    upiApps.add(UPIAppDetail(app.appName, app.packageName, app.iconBase64))
                }
            }
            val sortedApps = ArrayList<UPIAppDetail>()
            // Auto-pay entries are appended after the plain UPI entries. This order decides which
            // entry survives deduplication.
            upiApps.addAll(autoPayApps)

            // One entry per package; known apps are moved to the front in a fixed order
            val appsByPackage = HashMap<String, UPIAppDetail>()
            // A later entry for the same package replaces an earlier one, so an app on both lists
            // keeps its auto-pay version. A null packageName throws at !!.
            for (app in upiApps) {
                appsByPackage[app.packageName!!] = app
            }
            // HashMap values have no defined order, so the apps outside the known five may appear
            // in any order.
            val remainingApps = ArrayList(appsByPackage.values)
            var hdfcApp: UPIAppDetail? = null
            var phonePeApp: UPIAppDetail? = null
            var googlePayApp: UPIAppDetail? = null
            var paytmApp: UPIAppDetail? = null
            var amazonPayApp: UPIAppDetail? = null
            for (app in remainingApps) {
                if (app.packageName == "com.google.android.apps.nbu.paisa.user") {
                    googlePayApp = app
                }
                if (app.packageName == "com.phonepe.app") {
                    phonePeApp = app
                }
                if (app.packageName == "net.one97.paytm") {
                    paytmApp = app
                }
                if (app.packageName == "in.amazon.mShop.android.shopping") {
                    amazonPayApp = app
                }
                if (app.packageName == "com.snapwork.hdfc") {
                    hdfcApp = app
                }
            }
            // Known apps go first in this order: phonePeApp, googlePayApp, paytmApp, amazonPayApp,
            // hdfcApp. phonePeApp is removed from the remaining list in every case, so when the
            // order is null or hidePhonepeApp is true it disappears entirely. Example: phonePeApp,
            // X and paytmApp installed with hidePhonepeApp true gives [paytmApp, X].
            if (phonePeApp != null) {
                remainingApps.remove(phonePeApp)
                if (order != null && !order.hidePhonepeApp) {
                    sortedApps.add(phonePeApp)
                }
            }
            if (googlePayApp != null) {
                remainingApps.remove(googlePayApp)
                sortedApps.add(googlePayApp)
            }
            if (paytmApp != null) {
                remainingApps.remove(paytmApp)
                sortedApps.add(paytmApp)
            }
            if (amazonPayApp != null) {
                remainingApps.remove(amazonPayApp)
                sortedApps.add(amazonPayApp)
            }
            if (hdfcApp != null) {
                remainingApps.remove(hdfcApp)
                sortedApps.add(hdfcApp)
            }
            sortedApps.addAll(remainingApps)
            // showPlanList is called directly, before the payment methods are requested, so
            // razorpay is set on this activity before the method results arrive.
            paymentModule.listener.showPlanList(sortedApps)
            // The raw method result and the order go to the payment module. An error reaches
            // showErrorMessage, with an empty string for a null error.
            checkout.getPaymentMethods(object : PaymentMethodsCallback {
                override fun onPaymentMethodsReceived(result: String?) {
                    paymentModule.onPaymentMethodsReceived(result, order)
                }

                override fun onError(error: String?) {
                    paymentModule.listener.showErrorMessage(error ?: "")
                }
            })
            // Attaches the web view that Razorpay checkout renders into; onUserUpdated shows it
            // only when submitting.
            checkout.setWebView(paymentsWebView)
        }

        // When the order has premium plan info, the pay-now panel is shown with its title, plan,
        // validity in days and amount text.
        createOrderResponse?.premiumPlanInfo?.let { event ->
            binding.premiumPlanInfo.show()
            binding.tvTitle.text = event.payNowTitle
            binding.tvPlan.text = event.planTitle
            binding.tvValidity.text =
                resources.getString(R.string.for_n_days, event.duration)
            binding.tvAmount.text = event.amount
        }

        // Expert plan info fills the expert section only when this screen has an expertInfo. With
        // plan info but no expert, neither section changes visibility. Without plan info, both are
        // hidden.
        val expertPlanInfo = createOrderResponse?.expertPlanInfo
        if (expertPlanInfo != null) {
            if(expertInfo != null) {
                binding.nudgeExpertSection.llExpert.visibility = View.VISIBLE
                binding.nudgeExpertSection.tvDescription.text =
                    expertPlanInfo.description
                binding.nudgeExpertSection.tvTitle.apply {
                    text = expertPlanInfo.subtitle

                }
                binding.nudgeCard.visibility = View.VISIBLE
                binding.nudgeSubtext.text =
                    expertPlanInfo.nudgeText
            }
        } else {
            binding.nudgeExpertSection.llExpert.visibility = View.GONE
            binding.nudgeCard.visibility = View.GONE
        }
    }


    /**
     * Called from the UPI list and from the VPA dialog. It records the choice, picks the gateway,
     * and starts the matching flow.
     */
    fun onUpiAppSelected(selectedUpiApp: UPIAppDetail) {
        paymentMode = "upi"
        paymentMethod = selectedUpiApp.name ?: ""
        upiPackageName = selectedUpiApp.packageName ?: ""

        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status","native_payment_mode_selected")
            .putParam("screen",screen)
            .putParam("payment_mode",paymentMode)
            .putParam("payment_method",paymentMethod)
            .putParam("payment_gateway",paymentGateway)
            .putParam("source_screen",sourceScreen)
            .putParam("source_section",sourceSection)
            .putParam("series_id",series?.id)
            .putParam("expert_id",expertInfo?.id)
            .putParam("order_id",createOrderResponse?.elsatorOrderId)
            .putParam("plan_id",premiumItemPlan?.id)
            .putParam("is_curated_series",series?.isCuratedSeries)
            .log()


        AnalyticsLogger.newEvent("payment_mode_selected")
            .putParam("screen",screen)
            .putParam("payment_mode",paymentMode)
            .putParam("payment_method",paymentMethod)
            .putParam("payment_gateway",paymentGateway)
            .putParam("source_screen",sourceScreen)
            .putParam("source_section",sourceSection)
            .putParam("series_id",series?.id)
            .putParam("expert_id",expertInfo?.id)
            .putParam("order_id",createOrderResponse?.elsatorOrderId)
            .putParam("plan_id",premiumItemPlan?.id)
            .putParam("is_curated_series",series?.isCuratedSeries)
            .log()

        // Fires the tracker's add-payment-info event before the gateway is decided.
        trackAddPaymentInfo()

        val selectedPackage = selectedUpiApp.packageName
        val isPhonePeSupportedApp = selectedPackage == "com.phonepe.app.preprod" ||
                selectedPackage == "com.phonepe.app" ||
                selectedPackage == "net.one97.paytm" ||
                selectedPackage == "in.org.npci.upiapp"
        // Examples: a monthly plan with a package outside the four listed goes to RAZORPAY. A
        // monthly plan with "com.phonepe.app" goes to PHONEPE. A yearly plan with isPhonePeEnabled
        // not true goes to PHONEPE for any package, including the "Any" entry.
        val isMonthlyPlan = premiumItemPlan?.billingPeriod?.equals("monthly", ignoreCase = true) == true

        // Monthly plans and PhonePe-enabled orders go through Razorpay unless a PhonePe-supported app was picked
        if ((isMonthlyPlan || createOrderResponse?.isPhonePeEnabled == true) && !isPhonePeSupportedApp) {
            paymentGateway = PaymentGateway.RAZORPAY.serverValue
            // The Razorpay path sets the UPI package on the shared request and sends it through
            // startCheckout, which validates the request first.
            startCheckout(PaymentRequestBuilder.setUpiPackage(selectedUpiApp.packageName ?: ""))
        } else {
            paymentGateway = PaymentGateway.PHONEPE.serverValue
            binding.stateView.showLoading()
            // The PHONEPE path writes the package onto the order and calls startPayment directly,
            // skipping validation and the startCheckout loading check.
            createOrderResponse?.upiAppPackage = selectedUpiApp.packageName
            paymentViewModel?.let { viewModel ->
                viewModel.startPayment(createOrderResponse!!, paymentGateway, paymentMode)
            }
        }

    }

    /**
     * Shared entry for card taps and Razorpay UPI choices. It hides any previous status and
     * validates the payload against the current order and gateway.
     */
    fun startCheckout(jsonObject:JSONObject) {
        // Returns early while the loader is showing, so a second tap cannot start another
        // validation until the current one resolves.
        if (binding.stateView.isLoading()) return

        binding.paymentStatusSection.visibility = View.GONE

        binding.stateView.showLoading()

        paymentViewModel?.validatePayment(
            jsonObject,
            createOrderResponse,
            paymentGateway,
            paymentMode
        )
    }

    /**
     * Bottom dialog for typing a UPI id. Submitting it runs the same selection path as tapping an
     * app.
     */
    fun showVpaDialog() {
        val dialog = Dialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.upi_pay_with_entered_vpa, null, false)
        val downArrow = findRequiredView<AppCompatImageView>(view, R.id.down_arrow)
        val planTv = findRequiredView<AppCompatTextView>(view, R.id.plan_tv)
        val submitBtn = findRequiredView<MaterialButton>(view, R.id.submit_btn)
        findRequiredView<AppCompatTextView>(view, R.id.title_text)
        val vpaTv = findRequiredView<UIComponentCardInputField>(view, R.id.vpa_tv)
        // This local binding shadows the activity's binding field inside this method.
        val binding = UpiPayWithEnteredVpaBinding(view as LinearLayout, downArrow, planTv, submitBtn, vpaTv)

        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The keyboard is forced open while the dialog is up; the dismiss and cancel listeners
        // below force it hidden again on the activity window.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        binding.vpaTv.editText?.requestFocus()
        binding.vpaTv.editText?.isFocusable = true

        // Any text change clears the field's error.
        binding.vpaTv.setTextChangeListener { _, _, _ -> binding.vpaTv.hideError() }

        // Example: a planAmount of 299 shows "₹ 299". Before an amount is set it shows "₹ 0".
        binding.planTv.text = "₹" + " " + planAmount.toString()

        binding.downArrow.setOnClickListener {
            dialog.dismiss()
        }

        binding.submitBtn.setOnClickListener {
            // The entered text is not checked here, so an empty field goes through as an empty
            // VPA.
            val vpaInputText = binding.vpaTv.getInputText()
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status","native_payment_upi_pay_clicked")
                .putParam("screen",screen)
                .putParam("payment_mode","upi")
                .putParam("payment_method","vpa")
                .putParam("payment_gateway",paymentGateway)
                .putParam("source_screen",sourceScreen)
                .putParam("source_section",sourceSection)
                .putParam("series_id",series?.id)
                .putParam("expert_id",expertInfo?.id)
                .putParam("order_id",createOrderResponse?.elsatorOrderId)
                .putParam("plan_id",premiumItemPlan?.id)
                .putParam("is_curated_series",series?.isCuratedSeries)
                .putParam("other_app_id",vpaInputText)
                .log()
            upiPackageName = vpaInputText
            // The VPA travels as the package name, and the name is whatever paymentMethod held
            // before. A typed VPA never matches the four PhonePe-supported packages, so the
            // gateway depends only on the plan and on isPhonePeEnabled.
            onUpiAppSelected(UPIAppDetail(paymentMethod, vpaInputText))
            dialog.dismiss()
        }

        // Focus is requested on the input field in case the requestFocus on the edit text above
        // did not take.
        if (binding.vpaTv.hasFocus().not())
            binding.vpaTv.requestFocus()

        dialog.setOnDismissListener {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        dialog.setOnCancelListener {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

        dialog.show()
    }

    /**
     * Back is ignored while loading, so an in-flight step cannot be abandoned halfway.
     */
    override fun onBackPressed() {
        if (binding.stateView.isLoading()) {
            return
        }
        // With the Razorpay web view open, back is passed to the checkout and the view is hidden,
        // but the activity stays open. A second back press then closes the screen.
        if (binding.paymentsWebView.visibility == View.VISIBLE) {
            razorpay?.onBackPressed()
            binding.paymentsWebView.visibility = View.GONE
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status","native_payment_close_clicked")
                .putParam("screen",screen)
                .putParam("razor_pay_checkout_screen_visible",true)
                .putParam("payment_mode",paymentMode)
                .putParam("payment_method",paymentMethod)
                .putParam("source_screen",sourceScreen)
                .putParam("source_section",sourceSection)
                .putParam("payment_gateway",paymentGateway)
                .putParam("series_id",series?.id)
                .putParam("expert_id",expertInfo?.id)
                .putParam("plan_id",premiumItemPlan?.id)
                .putParam("is_curated_series",series?.isCuratedSeries)
                .log()
        } else {
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status","native_payment_close_clicked")
                .putParam("screen",screen)
                .putParam("razor_pay_checkout_screen_visible",false)
                .putParam("payment_mode",paymentMode)
                .putParam("payment_method",paymentMethod)
                .putParam("payment_gateway",paymentGateway)
                .putParam("source_screen",sourceScreen)
                .putParam("source_section",sourceSection)
                .putParam("series_id",series?.id)
                .putParam("expert_id",expertInfo?.id)
                .putParam("plan_id",premiumItemPlan?.id)
                .putParam("is_curated_series",series?.isCuratedSeries)
                .log()
            super.onBackPressed()
        }
    }

    /**
     * Razorpay failure. It is handled only once per attempt because of paymentHandled, and it
     * always ends in a verification request marked unsuccessful.
     */
    override fun onPaymentError(errorCode: Int, errorMessage: String?, paymentData: PaymentData?) {
        if (!paymentHandled) {
            binding.paymentsWebView.visibility = View.GONE
            paymentHandled = true
            if (errorMessage!=null) {
                var errorObject: JSONObject? = null
                var description: String? = ""
                var reason: String? = ""
                // Keep whatever could be read before a parse failure
                try {
                    // Reads a body such as {"error":{"description":"d","reason":"r"}}. A non-JSON
                    // message or a missing key throws, and the catch keeps whatever was read so
                    // far: errorObject null, description "", reason "" if parsing fails
                    // immediately.
                    val jsonObject = JSONObject(errorMessage)
                    errorObject = jsonObject.getJSONObject("error")
                    description = errorObject?.getString("description") ?: ""
                    reason = errorObject?.getString("reason") ?: ""
                    Log.d("onPaymentError", jsonObject.toString())
                } catch (e: Exception) {}

                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status","native_payment_razorpay_failed")
                    .putParam("screen",screen)
                    .putParam("payment_mode",paymentMode)
                    .putParam("payment_method",paymentMethod)
                    .putParam("payment_gateway",paymentGateway)
                    .putParam("error_message",errorObject)
                    .putParam("description",description)
                    .putParam("failure_reason",reason)
                    .putParam("source_screen",sourceScreen)
                    .putParam("source_section",sourceSection)
                    .putParam("expert_id",expertInfo?.id)
                    .putParam("series_id",series?.id)
                    .putParam("plan_id",premiumItemPlan?.id)
                    .putParam("is_curated_series",series?.isCuratedSeries)
                    .log()
            }
            // Verification runs even when errorMessage is null. It sends false and empty strings,
            // so the server settles the final state.
            binding.stateView.showLoading()
            paymentViewModel?.verifyPayment(
                VerifyPaymentRequestBody(
                    paymentInitiateResponse?.elsatorOrderId,
                    paymentInitiateResponse?.elsatorPaymentId,
                    paymentGateway,
                    false,
                    "",
                    "",
                    ""
                )
            )
        }
    }

    /**
     * Razorpay success, handled once per attempt. The signed payment data goes to the server
     * instead of being trusted on the device.
     */
    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        if (!paymentHandled) {
            binding.paymentsWebView.visibility = View.GONE
            binding.stateView.showLoading()
            paymentHandled = true
            Log.d("onPaymentSuccess", paymentId.toString())
            Log.d("onPaymentSuccess", ApiClient.gson.toJson(paymentData))

            var rZpaySubscriptionId: String? = null
            // The subscription id is read only when the result data contains that key; one-time
            // orders leave it null.
            if (paymentData?.data != null && paymentData.data.has("razorpay_subscription_id"))
                rZpaySubscriptionId = paymentData.data.getString("razorpay_subscription_id")

            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status","razorpay_verified_success")
                .putParam("screen",screen)
                .putParam("payment_mode",paymentMode)
                .putParam("payment_method",paymentMethod)
                .putParam("payment_gateway",paymentGateway)
                .putParam("source_screen",sourceScreen)
                .putParam("source_section",sourceSection)
                .putParam("series_id",series?.id)
                .putParam("plan_id",premiumItemPlan?.id)
                .putParam("expert_id",expertInfo?.id)
                .putParam("is_curated_series",series?.isCuratedSeries)
                .log()


            // The body carries the elsator ids from onUserUpdated, the success flag, Razorpay's
            // payment id, order id and signature, a null field, and the subscription id when there
            // is one.
            paymentViewModel?.verifyPayment(
                VerifyPaymentRequestBody(
                    paymentInitiateResponse?.elsatorOrderId,
                    paymentInitiateResponse?.elsatorPaymentId,
                    paymentGateway,
                    true,
                    paymentData?.paymentId,
                    paymentData?.orderId,
                    paymentData?.signature,
                    null,
                    rZpaySubscriptionId
                )
            )
        }
    }

    /**
     * Only the superclass runs here; the event-bus subscription is added to the inherited
     * disposables in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The event carries the plan's paymentInfo, its price and its id under the tracker's keys;
     * each can be null when there is no plan.
     */
    fun trackAddPaymentInfo() {
        getAppsFlyerTracker().logEvent2("af_add_payment_info", mapOf(
            Pair("af_payment_info_available", premiumItemPlan?.paymentInfo),
            Pair("af_price",premiumItemPlan?.price),
            Pair("af_content_list", premiumItemPlan?.id),
        ))
    }

    /**
     * Looks up a direct or nested child by id and throws a NullPointerException with the resource
     * name when it is missing. Every binding in this class goes through it.
     */
    private fun <T : View> findRequiredView(parent: View, id: Int): T {
        return ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }

}
