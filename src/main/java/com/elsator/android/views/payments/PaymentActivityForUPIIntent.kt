/*
 * Runs one UPI payment for a plan whose UPI app was chosen before this screen opened, choosing
 * between two gateway flows and logging each step to analytics. onCreate reads the launch extras,
 * sets up Razorpay through the view model, and sends the order either to startPayment (PHONEPE
 * gateway) or through submitUpiRequest to validatePayment (RAZORPAY gateway). The view model
 * answers through the PaymentEventListener methods: onUserUpdated stores the
 * InitiatePaymentResponse and then either opens the UPI app with an ACTION_VIEW intent or submits
 * the Razorpay checkout in the web view. Both flows end in verifyPayment, whose answer reaches
 * onOrderVerified, then fetchAndroidConfig and onConfigLoaded, which publishes RESTART_APP. The
 * failure callbacks show a toast, and most of them finish the activity.
 */
package com.elsator.android.views.payments

import app.json.adapters.InitiatePaymentResponse
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.billing.PaymentBaseActivity
import app.billing.ViewModelFactory
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.views.mainActivity.MainActivity
import app.databinding.ActivityPaymentBinding
import app.eventbus.EventWithArgs
import app.eventbus.EventBus
import app.api.ApiClient
import com.elsator.android.views.payments.PaymentListenerHost.PaymentEventListener
import app.model.EventType2
import app.model.PaymentGateway
import org.json.JSONObject
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.PaymentRequestBuilder
import app.util.StatusBarUtils

/**
 * Holds the state of one payment attempt. paymentGateway is set once in onCreate and steers
 * onUserUpdated and onActivityResult. initiateResponse is null until onUserUpdated stores it, so
 * any verifyPayment sent before that carries null order and payment ids.
 */
class PaymentActivityForUPIIntent : PaymentBaseActivity(), PaymentEventListener,
    PaymentResultWithDataListener {

    private var series: Series? = null
    var sourceScreen: String? = null
    var screenName: String? = null
    var sourceSection: String? = null
    /**
     * Set by the first Razorpay success or error callback so that a repeated callback does not
     * send a second verifyPayment. onUserFailure and onOrderVerified clear it again.
     */
    private var paymentHandled = false
    /**
     * Stored by onUserUpdated. Its elsatorOrderId and elsatorPaymentId go into every
     * VerifyPaymentRequestBody this screen builds.
     */
    private var initiateResponse: InitiatePaymentResponse? = null
    /**
     * The order created before launch, read from the create_order_response extra. The PHONEPE
     * branches of onCreate dereference it with !!, so a launch that reaches them without this
     * extra throws there.
     */
    private var orderResponse: CreateOrderResponse? = null
    private lateinit var binding: ActivityPaymentBinding
    /**
     * Request code for the UPI app launched from onUserUpdated. onActivityResult compares against
     * it to decide between verifying and showing an error.
     */
    private val upiRequestCode = 777
    /**
     * Required. Without this extra, onCreate shows a toast and finishes. Its name is logged as the
     * payment method, and its packageName both chooses the gateway and targets the launch intent.
     */
    private var upiAppDetail: UPIAppDetail? = null
    /**
     * Taken from the view model after setupRazorpay. It submits the checkout and receives back
     * presses and activity results while the web-view flow is active.
     */
    private var razorpay: Razorpay? = null
    private var viewModel: PaymentListenerAdapter? = null
    private var premiumPlan: PremiumItemPlan? = null
    private var paymentMode = ""
    private var paymentMethod = ""
    /**
     * The package the ACTION_VIEW intent in onUserUpdated is restricted to, so the deep link
     * resolves only within the selected UPI app.
     */
    private var upiPackageName = ""
    /**
     * Holds a PaymentGateway serverValue once onCreate picks a branch. The screen-viewed and
     * mode-selected events in onCreate are logged before it is assigned.
     */
    private var paymentGateway = ""

    /**
     * Builds the launch intent and adds each extra only when its argument is non-null. onCreate
     * checks hasExtra for every key, so an omitted argument leaves the matching field null. No
     * category extra is added here.
     */
    abstract class IntentLauncher {
        companion object {
            fun launch(
                context: Context,
                premiumPlan: PremiumItemPlan?,
                series: Series?,
                screen: String?,
                sourceScreen: String?,
                sourceSection: String?,
                show: Show? = null,
                orderResponse: CreateOrderResponse? = null,
                upiAppDetail: UPIAppDetail? = null
            ) {
                val intent = Intent(context, PaymentActivityForUPIIntent::class.java)
                premiumPlan?.let { intent.putExtra("premium_item", it) }
                series?.let { intent.putExtra("series", it) }
                screen?.let { intent.putExtra("screen", it) }
                sourceScreen?.let { intent.putExtra("source_screen", it) }
                sourceSection?.let { intent.putExtra("source_section", it) }
                show?.let { intent.putExtra("show", it) }
                upiAppDetail?.let { intent.putExtra("upi_app_detail", it) }
                orderResponse?.let { intent.putExtra("create_order_response", it) }
                context.startActivity(intent)
            }
        }
    }

    companion object {
        val NO_FLAG = 0
        val TAG: String? = PaymentActivityForUPIIntent::class.simpleName
    }

    /**
     * Reads the extras, logs the screen view and, when a UPI app was passed, picks a gateway and
     * starts the payment in the same call. Everything after this arrives through the listener
     * callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model exists before any extra is read. Every payment request below goes through
        // it.
        viewModel = ViewModelProvider(this, ViewModelFactory(this)).get(PaymentListenerAdapter::class.java)
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.colorPrimaryDark))

        // Each extra is read only when its key is present, so a missing key keeps the field's
        // initial null.
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
        }
        if (intent.hasExtra("show")) {
            var show = intent.getParcelableExtra<Show>("show")
        }

        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")
        }

        if (intent.hasExtra("screen")) {
            screenName = intent.getStringExtra("screen")
        }

        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")
        }
        if (intent.hasExtra("create_order_response")) {
            orderResponse = intent.getParcelableExtra("create_order_response")
        }
        if (intent.hasExtra("upi_app_detail")) {
            upiAppDetail = intent.getParcelableExtra("upi_app_detail")
        }
        // Read only if the intent carries a category. onConfigLoaded and onVerifyFailure use
        // defaultCategory as the RESTART_APP argument when series is null.
        if (intent.hasExtra("category")) {
            defaultCategory = intent.getParcelableExtra("category")
        }

        if (sourceScreen != null && sourceScreen!!.contains("signup")) {
            AppPrefs.getFbAppLink()
        }

        AppPrefs.getCampaignUri()

        if (intent.hasExtra("premium_item")) {
            premiumPlan = intent.getParcelableExtra("premium_item")
        }

        // This first funnel event is logged before any gateway is chosen, so payment_gateway
        // carries paymentGateway's initial value.
        AnalyticsLogger.instance.newEvent("payment_funnel")
            .putParam("status", "native_payment_screen_viewed")
            .putParam("screen", screenName)
            .putParam("payment_gateway", paymentGateway)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("expert_id", null as String?)
            .putParam("series_id",series?.id)
            .putParam("is_curated_series", series?.isCurated)
            .putParam("plan_id",premiumPlan?.id)
            .log()

        // The whole flow depends on the UPI app selected before launch. Without it, the screen
        // shows a toast and closes at once.
        if(upiAppDetail!=null){
            // Razorpay is set up on every path, even when PHONEPE is chosen below. The instance is
            // kept in razorpay for submit, for back presses and for forwarded activity results.
            viewModel?.setupRazorpay(binding.paymentsWebView, orderResponse)
            paymentMode = "upi"
            paymentMethod = upiAppDetail?.name?:""
            upiPackageName = upiAppDetail?.packageName?:""
            razorpay = viewModel?.razorpay
            // Two events record the same selection: a payment_funnel step and a standalone
            // payment_mode_selected event. Both are logged before paymentGateway is assigned in
            // the branches below.
            AnalyticsLogger.instance.newEvent("payment_funnel")
                .putParam("status", "native_payment_mode_selected")
                .putParam("screen", screenName)
                .putParam("payment_mode", paymentMode)
                .putParam("payment_method", paymentMethod)
                .putParam("payment_gateway", paymentGateway)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("series_id",series?.id)
                .putParam("expert_id", null as String?)
                .putParam("order_id",orderResponse?.elsatorOrderId)
                .putParam("plan_id",premiumPlan?.id)
                .putParam("is_curated_series", series?.isCurated)
                .log()
            AnalyticsLogger.instance.newEvent("payment_mode_selected")
                .putParam("screen", screenName)
                .putParam("payment_mode", paymentMode)
                .putParam("payment_method", paymentMethod)
                .putParam("payment_gateway", paymentGateway)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("series_id",series?.id)
                .putParam("expert_id", null as String?)
                .putParam("order_id",orderResponse?.elsatorOrderId)
                .putParam("plan_id",premiumPlan?.id)
                .putParam("is_curated_series", series?.isCurated)
                .log()
            // The payment-info event takes the coupon code, discounted price and plan id from
            // premiumPlan. Any of them is null when the plan extra was absent.
            var appliedCoupon = premiumPlan?.appliedCouponCode
            var price = premiumPlan?.discountedPrice
            val eventParams = mapOf(
                "af_payment_info_available" to appliedCoupon,
                "af_price" to price,
                "af_content_list" to premiumPlan?.id
            )
            apiClient.logEvent2("af_add_payment_info", eventParams)
            Log.d("onUpiAppSelected","---1")
            // Gateway choice. A plan whose planType is "monthly" in any letter case, or else an
            // autopay order, uses PHONEPE only when the app's package is one of the four listed,
            // and RAZORPAY otherwise. Every other plan uses PHONEPE whatever the app. For example,
            // a monthly plan with a package outside the list takes RAZORPAY and goes through
            // submitUpiRequest.
            if (premiumPlan?.planType?.equals("monthly", true) == true) {
                // Kotlin's nullable String.equals returns false when packageName is null, so an
                // app without a package name matches none of the four packages and falls to
                // RAZORPAY.
                if (upiAppDetail?.packageName.equals("com.phonepe.app.preprod") || upiAppDetail?.packageName.equals(
                        "com.phonepe.app"
                    ) || upiAppDetail?.packageName.equals("net.one97.paytm") || upiAppDetail?.packageName.equals(
                        "in.org.npci.upiapp"
                    )
                ) {
                    // PHONEPE path. The loader stays up until a callback hides it. The selected
                    // package is written onto the order before the order is handed to
                    // startPayment. orderResponse!! throws if the order extra was missing.
                    paymentGateway = PaymentGateway.PHONEPE.serverValue
                    binding.states.showLoader()
                    orderResponse?.upiAppPackage = upiAppDetail?.packageName
                    viewModel?.startPayment(
                        orderResponse!!,
                        paymentGateway,
                        paymentMode
                    )
                    Log.d("onUpiAppSelected","---2")
                } else {
                    // RAZORPAY path. The payload PaymentRequestBuilder builds for the package goes
                    // to validatePayment through submitUpiRequest instead of startPayment.
                    // paymentGateway is assigned first because submitUpiRequest passes it on.
                    paymentGateway = PaymentGateway.RAZORPAY.serverValue
                    submitUpiRequest(
                        PaymentRequestBuilder.setUpiPackage(upiAppDetail?.packageName ?: "")
                    )
                    Log.d("onUpiAppSelected","---3")
                }
            } else if(orderResponse?.isAutopay == true){
                if (upiAppDetail?.packageName.equals("com.phonepe.app.preprod") || upiAppDetail?.packageName.equals(
                        "com.phonepe.app"
                    ) || upiAppDetail?.packageName.equals("net.one97.paytm") || upiAppDetail?.packageName.equals(
                        "in.org.npci.upiapp"
                    )
                ) {
                    paymentGateway = PaymentGateway.PHONEPE.serverValue
                    binding.states.showLoader()
                    orderResponse?.upiAppPackage = upiAppDetail?.packageName
                    viewModel?.startPayment(
                        orderResponse!!,
                        paymentGateway,
                        paymentMode
                    )
                    Log.d("onUpiAppSelected","---4")
                } else {
                    paymentGateway = PaymentGateway.RAZORPAY.serverValue
                    submitUpiRequest(
                        PaymentRequestBuilder.setUpiPackage(upiAppDetail?.packageName ?: "")
                    )
                    Log.d("onUpiAppSelected","---5")
                }
            } else {
                // Any other plan, including a null premiumPlan, goes to PHONEPE regardless of the
                // selected app.
                paymentGateway = PaymentGateway.PHONEPE.serverValue
                binding.states.showLoader()
                orderResponse?.upiAppPackage = upiAppDetail?.packageName
                viewModel?.startPayment(
                    orderResponse!!,
                    paymentGateway,
                    paymentMode
                )
                Log.d("onUpiAppSelected","---6")
            }
        }else{
            showToast(0, "Something went wrong")
            finish()
        }
    }

    /**
     * Shows the loader, then asks the view model to validate the Razorpay UPI payload against the
     * stored order, gateway and mode. Callers must set paymentGateway first; onCreate does so just
     * before calling this.
     */
    private fun submitUpiRequest(payload: JSONObject) {
        Log.d("onUpiAppSelected","---8")
        binding.states?.showLoader()
        viewModel?.validatePayment(payload,orderResponse,paymentGateway,paymentMode)
    }

    /**
     * Handles success callback for a payment transaction.
     *
     * @param paymentId   The payment ID of the successful payment.
     * @param paymentData Details about the payment, including additional data.
     */
    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        // Only the first success or error callback is processed. Later ones are ignored until
        // onUserFailure or onOrderVerified clears paymentHandled.
        if (!paymentHandled) {
            binding.paymentsWebView?.visibility = View.GONE
            binding.states?.showLoader()
            paymentHandled = true
            Log.d("onPaymentSuccess", paymentId.toString())
            Log.d("onPaymentSuccess", ApiClient.getGson().toJson(paymentData))
            var subscriptionId: String? = null
            // The subscription id is read only when the checkout data carries the
            // razorpay_subscription_id key. Otherwise razorpaySubscriptionId is sent as null.
            if (paymentData?.data != null && paymentData.data.has("razorpay_subscription_id")) {
                subscriptionId = paymentData.data.getString("razorpay_subscription_id")
            }
            AnalyticsLogger.instance.newEvent("payment_funnel")
                .putParam("status", "razorpay_verified_success")
                .putParam("screen", screenName)
                .putParam("payment_mode", paymentMode)
                .putParam("payment_method", paymentMethod)
                .putParam("payment_gateway", paymentGateway)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("series_id",series?.id)
                .putParam("plan_id",premiumPlan?.id)
                .putParam("expert_id", null as String?)
                .putParam("is_curated_series", series?.isCurated)
                .log()
            // The order and payment ids come from initiateResponse, and the Razorpay payment,
            // order and signature come from paymentData. The positional flag is true here and
            // false in onPaymentError.
            viewModel?.verifyPayment(
                VerifyPaymentRequestBody(
                    initiateResponse?.elsatorOrderId,
                    initiateResponse?.elsatorPaymentId,
                    paymentGateway,
                    true,
                    razorpayPaymentId = paymentData?.paymentId,
                    razorpayOrderId = paymentData?.orderId,
                    razorpaySignature = paymentData?.signature,
                    juspayStatus = null,
                    razorpaySubscriptionId = subscriptionId
                )
            )
        }
    }


    /**
     * Handles error callback for a payment transaction.
     *
     * @param errorCode    The error code associated with the payment failure.
     * @param errorDesc    A description of the error.
     * @param paymentData  Details about the payment, including additional data.
     */
    override fun onPaymentError(errorCode: Int, errorDesc: String?, paymentData: PaymentData?) {
        if (!paymentHandled) {
            binding.paymentsWebView?.visibility = View.GONE
            paymentHandled = true
            // errorDesc is parsed as JSON with an error object that holds description and reason.
            // Any parse or missing-key failure is caught, and whatever was read so far is kept.
            // For example, an error object with a description but no reason keeps description,
            // leaves reason empty and keeps error set.
            if (errorDesc != null) {
                var description = ""
                var reason = ""
                var error: JSONObject? = null
                try {
                    val response = JSONObject(errorDesc)
                    error = response.getJSONObject("error")
                    description = error.getString("description")
                    reason = error.getString("reason")
                    Log.d("onPaymentError", response.toString())
                } catch (ignored: Exception) {
                }
                // The failure is logged only when errorDesc is non-null, but the verification
                // below runs either way.
                AnalyticsLogger.instance.newEvent("payment_funnel")
                    .putParam("status", "native_payment_razorpay_failed")
                    .putParam("screen", screenName)
                    .putParam("payment_mode", paymentMode)
                    .putParam("payment_method", paymentMethod)
                    .putParam("payment_gateway", paymentGateway)
                    .putParam("error_message", error)
                    .putParam("description", description)
                    .putParam("failure_reason", reason)
                    .putParam("source_screen", sourceScreen)
                    .putParam("source_section", sourceSection)
                    .putParam("expert_id",null as String?)
                    .putParam("series_id",series?.id)
                    .putParam("plan_id",premiumPlan?.id)
                    .putParam("is_curated_series", series?.isCurated)
                    .log()
            }
            // Verification also runs after a failed checkout, with the loader shown, the flag set
            // to false and empty Razorpay ids. Its answer arrives like that of a successful
            // checkout.
            binding.states?.showLoader()
            viewModel?.verifyPayment(
                VerifyPaymentRequestBody(
                    initiateResponse?.elsatorOrderId,
                    initiateResponse?.elsatorPaymentId, paymentGateway,
                    false, razorpayPaymentId = "",
                    razorpayOrderId = "",
                    razorpaySignature = ""
                )
            )
        }
    }

    /**
     * Runs when a config arrives, which this screen requests only after a verified order. It shows
     * the success toast and publishes RESTART_APP. The first argument is "renewal" when screenName
     * contains renewal, and "show_bottom_rating_bar" otherwise. A second argument is series if
     * set, else defaultCategory if set, else nothing. For example, screenName "plan_renewal" with
     * no series but a category publishes ("renewal", defaultCategory).
     */
    override fun onConfigLoaded(config: Config) {
        // A callback that arrives while the activity is finishing does nothing.
        if (!isFinishing) {
            binding.states?.hideLoader()
            showToast(0, getString(R.string.subscribed_successfully))
            // contains is case-sensitive, so a screenName spelled "Renewal" takes the rating-bar
            // branch.
            if (this.screenName != null && this.screenName!!.contains("renewal")) {
                MainActivity.track(this)

                if (series != null) {
                    EventBus.publish(
                        EventWithArgs(
                            EventType2.RESTART_APP, *arrayOf<Any>(
                                "renewal",
                                series!!
                            )
                        )
                    )

                } else {
                    if (defaultCategory != null) {
                        EventBus.publish(
                            EventWithArgs(
                                EventType2.RESTART_APP, *arrayOf<Any>(
                                    "renewal",
                                    defaultCategory!!
                                )
                            )
                        )

                    } else {
                        EventBus.publish(EventWithArgs(EventType2.RESTART_APP, *arrayOf<Any>("renewal")))
                    }
                }


            } else {

                MainActivity.track(this)

                if (series != null) {
                    EventBus.publish(
                        EventWithArgs(
                            EventType2.RESTART_APP, *arrayOf<Any>(
                                "show_bottom_rating_bar",
                                series!!
                            )
                        )
                    )
                } else {
                    if (defaultCategory != null) {
                        EventBus.publish(
                            EventWithArgs(
                                EventType2.RESTART_APP, *arrayOf<Any>(
                                    "show_bottom_rating_bar",
                                    defaultCategory!!
                                )
                            )
                        )

                    } else {
                        EventBus.publish(
                            EventWithArgs(
                                EventType2.RESTART_APP,
                                *arrayOf<Any>("show_bottom_rating_bar")
                            )
                        )

                    }
                }

            }

        }
    }

    /**
     * Handles a failed payment initiation. It hides the loader and web view, logs the status code
     * and message, shows the server message and closes the screen.
     */
    override fun onSubscriptionError(statusCode: Int, message: String) {
        binding.states?.hideLoader()
        binding.paymentsWebView?.visibility = View.GONE
        AnalyticsLogger.instance.newEvent("payment_funnel")
            .putParam("status", "native_payment_initiate_failed")
            .putParam("screen", screenName)
            .putParam("payment_mode", paymentMode)
            .putParam("payment_method", paymentMethod)
            .putParam("payment_gateway", paymentGateway)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("series_id",series?.id)
            .putParam("error_message", message)
            .putParam("status_code",statusCode)
            .putParam("expert_id",null as String?)
            .putParam("plan_id",premiumPlan?.id)
            .putParam("is_curated_series", series?.isCurated)
            .log()
        showToast(0, message)
        finish()
    }


    /**
     * Logged as razorpay_error without payment mode or method. The screen then closes after
     * showing the raw error text.
     */
    override fun showErrorMessage(error: String) {
        Log.d("onUpiAppSelected","---7")
        AnalyticsLogger.instance.newEvent("payment_funnel")
            .putParam("status", "razorpay_error")
            .putParam("screen", screenName)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("payment_gateway", paymentGateway)
            .putParam("series_id",series?.id)
            .putParam("expert_id",null as String?)
            .putParam("plan_id",premiumPlan?.id)
            .putParam("error_message",error)
            .putParam("is_curated_series", series?.isCurated)
            .log()
        binding.states.hideLoader()
        showToast(0, error)
        finish()
    }

    /**
     * Handles a failed verification request. It clears paymentHandled, logs the code and message,
     * and closes the screen with a fixed toast. A callback that arrives while finishing is
     * ignored.
     */
    override fun onUserFailure(errorCode: Int, message: String) {
        if (!isFinishing) {
            binding.states?.hideLoader()
            paymentHandled = false
            AnalyticsLogger.instance.newEvent("payment_funnel")
                .putParam("status", "native_payment_razorpay_verified_failed")
                .putParam("screen", screenName)
                .putParam("payment_mode", paymentMode)
                .putParam("payment_method", paymentMethod)
                .putParam("payment_gateway", paymentGateway)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("series_id",series?.id)
                .putParam("error_message",message)
                .putParam("status_code",errorCode)
                .putParam("plan_id",premiumPlan?.id)
                .putParam("expert_id",null as String?)
                .putParam("is_curated_series", series?.isCurated)
                .log()
            showToast(0, "Payment verification Failed")
            finish()
        }
    }

    /**
     * Only logs validation success. The loader and views are left as they are, and the method
     * argument is not used.
     */
    override fun showMessage(method: String) {
        AnalyticsLogger.instance.newEvent("payment_funnel")
            .putParam("status", "native_payment_razorpay_validation_success")
            .putParam("screen", screenName)
            .putParam("payment_mode", paymentMode)
            .putParam("payment_method", paymentMethod)
            .putParam("payment_gateway", paymentGateway)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("series_id",series?.id)
            .putParam("expert_id", null as String?)
            .putParam("plan_id",premiumPlan?.id)
            .putParam("is_curated_series", series?.isCurated)
            .log()
    }

    /**
     * Handles a validation error. The state view switches to its error state and the web view is
     * hidden. The error text goes only to analytics; the user sees the generic message before the
     * screen closes.
     */
    override fun showToast(error: String) {
        binding.states.showError()
        binding.paymentsWebView.visibility = View.GONE
        AnalyticsLogger.instance.newEvent("payment_funnel")
            .putParam("status", "native_payment_razorpay_validation_error")
            .putParam("screen", screenName)
            .putParam("payment_mode", paymentMode)
            .putParam("payment_method", paymentMethod)
            .putParam("payment_gateway", paymentGateway)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("series_id",series?.id)
            .putParam("error_message", error)
            .putParam("expert_id",null as String?)
            .putParam("plan_id",premiumPlan?.id)
            .putParam("is_curated_series", series?.isCurated)
            .log()
        showToast(0, getString(R.string.something_wrong))
        finish()
    }

    /**
     * Follows the same path as onConfigLoaded: the same toast and the same RESTART_APP arguments
     * built from screenName, series and defaultCategory. statusCode and message are not used.
     */
    override fun onVerifyFailure(statusCode: Int, message: String) {
        if (!isFinishing) {
            binding.states.hideLoader()
            showToast(0, getString(R.string.subscribed_successfully))
            if (this.screenName != null && this.screenName!!.contains("renewal")) {
                MainActivity.track(this)

                if (series != null) {
                    EventBus.publish(
                        EventWithArgs(
                            EventType2.RESTART_APP, *arrayOf<Any>(
                                "renewal",
                                series!!
                            )
                        )
                    )
                } else {
                    if (defaultCategory != null) {
                        EventBus.publish(
                            EventWithArgs(
                                EventType2.RESTART_APP, *arrayOf<Any>(
                                    "renewal",
                                    defaultCategory!!
                                )
                            )
                        )

                    } else {
                        EventBus.publish(EventWithArgs(EventType2.RESTART_APP, *arrayOf<Any>("renewal")))
                    }
                }
            } else {
                MainActivity.track(this)

                if (series != null) {
                    EventBus.publish(
                        EventWithArgs(
                            EventType2.RESTART_APP, *arrayOf<Any>(
                                "show_bottom_rating_bar",
                                series!!
                            )
                        )
                    )
                } else {
                    if (defaultCategory != null) {
                        EventBus.publish(
                            EventWithArgs(
                                EventType2.RESTART_APP, *arrayOf<Any>(
                                    "show_bottom_rating_bar",
                                    defaultCategory!!
                                )
                            )
                        )

                    } else {
                        EventBus.publish(
                            EventWithArgs(
                                EventType2.RESTART_APP,
                                *arrayOf<Any>("show_bottom_rating_bar")
                            )
                        )

                    }
                }
            }
        }
    }

    /**
     * Stores the initiation response for every later verifyPayment. With PHONEPE, it opens
     * data.redirectUrl, or else data.instrumentResponse.intentUrl, in upiPackageName; if neither
     * is set, it shows the response message and finishes. Any gateway other than PHONEPE or
     * GOOGLE_PLAY opens the Razorpay checkout. GOOGLE_PLAY does nothing further here.
     */
    override fun onUserUpdated(response: InitiatePaymentResponse) {
        binding.states?.hideLoader()
        initiateResponse = response
        AnalyticsLogger.instance.newEvent("payment_funnel")
            .putParam("status", "native_payment_initiate_success")
            .putParam("screen", screenName)
            .putParam("payment_mode", paymentMode)
            .putParam("payment_method", paymentMethod)
            .putParam("payment_gateway", paymentGateway)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("expert_id",null as String?)
            .putParam("series_id",series?.id)
            .putParam("plan_id",premiumPlan?.id)
            .putParam("is_curated_series", series?.isCurated)
            .log()
        AnalyticsLogger.instance.newEvent("payment_initiate_success").log()

        if (paymentGateway == PaymentGateway.PHONEPE.serverValue) {
            if (initiateResponse?.data?.redirectUrl != null) {
                // startActivityForResult throws when no activity in that package handles the link.
                // The catch only shows a toast and leaves the screen open.
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.`package` = upiPackageName
                    intent.data = Uri.parse(initiateResponse?.data?.redirectUrl)
                    // The UPI app's result comes back to onActivityResult under upiRequestCode,
                    // which then asks for verification.
                    startActivityForResult(intent, upiRequestCode)
                } catch (e: Exception) {
                    showToast(0,getString(R.string.something_wrong) )
                }
            } else if (initiateResponse?.data?.instrumentResponse?.intentUrl != null) {
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.`package` = upiPackageName
                    intent.data = Uri.parse(initiateResponse?.data?.instrumentResponse?.intentUrl)
                    startActivityForResult(intent, upiRequestCode)
                } catch (e: Exception) {
                    showToast(0,getString(R.string.something_wrong) )
                }
            } else {
                showToast(0,initiateResponse?.message ?: getString(R.string.something_wrong))
                finish()
            }
        } else if (paymentGateway != PaymentGateway.GOOGLE_PLAY.serverValue) {
            // Razorpay checkout is shown in the payments web view
            binding.states.hideLoader()
            try {
                binding.paymentsWebView?.visibility = View.VISIBLE
                // The builder's paymentParams get recurring and subscription_id when the response
                // has a subscription. Otherwise they get order_id, falling back to an empty string
                // when razorpayOrderId is null.
                val paymentParams = PaymentRequestBuilder.paymentParams
                val subscriptionId = initiateResponse?.subscriptionId
                if (subscriptionId != null) {
                    paymentParams.put("recurring", "1")
                    paymentParams.put("subscription_id", subscriptionId)
                } else {
                    val orderId = initiateResponse?.razorpayOrderId ?: ""
                    paymentParams.put("order_id", orderId)
                }
                // The customer is set from the response before submit. Because this activity is
                // passed as the listener, the result of submit arrives in onPaymentSuccess or
                // onPaymentError.
                PaymentRequestBuilder.setCustomer(initiateResponse)
                Log.d("Razorpay Payload", ApiClient.getGson().toJson(paymentParams))
                razorpay?.submit(paymentParams, this@PaymentActivityForUPIIntent)
            } catch (e: Exception) {
                // A failure while building or submitting shows the generic toast and logs the
                // exception. The screen is not closed here.
                showToast(0,getString(R.string.something_wrong))
                val errorMessage = e.message
                Log.d("ErrorMessage", errorMessage.toString())
                e.printStackTrace()
            }
        }
    }

    /**
     * Success requires isVerified to be exactly true. Null and false both take the failure branch,
     * which separates pending from failed by isPending. A callback that arrives while finishing is
     * ignored.
     */
    override fun onOrderVerified(response: Order) {
        if (!isFinishing) {
            paymentHandled = false
            if (response.isVerified== true) {
                AnalyticsLogger.instance.newEvent("payment_funnel")
                    .putParam("status", "payment_verified_success")
                    .putParam("screen", screenName)
                    .putParam("payment_mode", paymentMode)
                    .putParam("payment_method", paymentMethod)
                    .putParam("payment_gateway", paymentGateway)
                    .putParam("source_screen", sourceScreen)
                    .putParam("source_section", sourceSection)
                    .putParam("series_id",series?.id)
                    .putParam("plan_id",premiumPlan?.id)
                    .putParam("expert_id",null as String?)
                    .putParam("is_curated_series", series?.isCurated)
                    .log()
                AnalyticsLogger.instance.logPaymentSuccess("payment_verified_success",sourceScreen?:"",series,premiumPlan)
                AnalyticsLogger.logPurchase(0, series?.slug?:"", sourceScreen?:"")

                // The cached home tabs data is cleared on both branches. On success, the user is
                // also marked premium and saved before the config request.
                AppPrefs.saveHomeTabsApiData(null)

                currentUser?.isPremium = true
                currentUser?.let { AppPrefs.saveUser(it) }
                apiClient.logSubscribe(premiumPlan?.id, 0)

                AppPrefs.saveSilentNotification(null)

                // The success toast and the restart event come from onConfigLoaded once the config
                // arrives. Until then, the screen stays open.
                viewModel?.fetchAndroidConfig()
            } else {
                AppPrefs.saveHomeTabsApiData(null)

                binding.states.hideLoader()
                // Both the verified_failed and the verified_pending funnel events are logged on
                // this branch, whatever isPending holds.
                AnalyticsLogger.instance.newEvent("payment_funnel")
                    .putParam("payment_mode", paymentMode)
                    .putParam("payment_method", paymentMethod)
                    .putParam("payment_gateway", paymentGateway)
                    .putParam("status", "native_payment_razorpay_verified_failed")
                    .putParam("series_id",series?.id)
                    .putParam("source_screen", sourceScreen)
                    .putParam("plan_id",premiumPlan?.id)
                    .putParam("expert_id",null as String?)
                    .putParam("is_curated_series", series?.isCurated)
                    .log()
                AnalyticsLogger.instance.newEvent("payment_funnel")
                    .putParam("status", "native_payment_razorpay_verified_pending")
                    .putParam("screen", screenName)
                    .putParam("payment_mode", paymentMode)
                    .putParam("payment_method", paymentMethod)
                    .putParam("payment_gateway", paymentGateway)
                    .putParam("source_screen", sourceScreen)
                    .putParam("source_section", sourceSection)
                    .putParam("series_id",series?.id)
                    .putParam("plan_id",premiumPlan?.id)
                    .putParam("expert_id",null as String?)
                    .putParam("is_curated_series", series?.isCurated)
                    .log()
                // For example, isVerified false with isPending true shows the pending message,
                // while isPending null or false shows the failure message. Both cases then finish.
                if (response.isPending== true) {
                    showToast(0, getString(R.string.payment_pending))
                } else {
                    showToast(0, "Payment verification Failed")
                }
                finish()
            }
        }
    }

    /**
     * Back is ignored while the loader shows. With the checkout web view visible, back goes to
     * Razorpay and only hides the view, so the activity stays. Otherwise, the close is logged and
     * the activity closes normally.
     */
    override fun onBackPressed() {
        if (binding.states.isLoading()) return;
        if (binding.paymentsWebView != null && binding.paymentsWebView.visibility == View.VISIBLE) {
            razorpay?.onBackPressed()
            binding.paymentsWebView?.visibility = View.GONE
            AnalyticsLogger.instance.newEvent("payment_funnel")
                .putParam("status", "native_payment_close_clicked")
                .putParam("screen", screenName)
                .putParam("razor_pay_checkout_screen_visible", true)
                .putParam("payment_mode", paymentMode)
                .putParam("payment_method", paymentMethod)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("payment_gateway", paymentGateway)
                .putParam("series_id",series?.id)
                .putParam("expert_id",null as String?)
                .putParam("plan_id",premiumPlan?.id)
                .putParam("is_curated_series", series?.isCurated)
                .log()
        } else {
            AnalyticsLogger.instance.newEvent("payment_funnel")
                .putParam("status", "native_payment_close_clicked")
                .putParam("screen", screenName)
                .putParam("razor_pay_checkout_screen_visible", false)
                .putParam("payment_mode", paymentMode)
                .putParam("payment_method", paymentMethod)
                .putParam("payment_gateway", paymentGateway)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("series_id",series?.id)
                .putParam("expert_id",null as String?)
                .putParam("plan_id",premiumPlan?.id)
                .putParam("is_curated_series", series?.isCurated)
                .log()
            super.onBackPressed()
        }
    }


    /**
     * For PHONEPE, a result with upiRequestCode triggers verification whatever resultCode or data
     * hold, leaving the outcome to the verify response. Any other request code hides the loader
     * and shows a toast. For all other gateways, the result is forwarded to Razorpay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (paymentGateway == PaymentGateway.PHONEPE.serverValue) {
            if (requestCode == upiRequestCode) {
                binding.states.showLoader()
                viewModel?.verifyPayment(
                    body = VerifyPaymentRequestBody(
                        initiateResponse?.elsatorOrderId,
                        initiateResponse?.elsatorPaymentId, paymentGateway
                    )
                )
            }else{
                binding.states.hideLoader()
                showToast(0, getString(R.string.something_wrong))
            }
        } else {
            razorpay?.onActivityResult(requestCode, resultCode, data)
        }
    }

    // The UPI app was picked before this screen opened, so the lists the view model hands on
    // are not shown here.
    override fun showItems(items: ArrayList<*>) {}

    override fun showPlanList(plans: ArrayList<*>) {}

    override fun showCoupons(coupons: ArrayList<*>) {}

    override fun onDestroy() {
        super.onDestroy()
    }
}
