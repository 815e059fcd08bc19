/*
 * Abstract view model for the billing flow that turns plan, trial, order, verification and config
 * requests into network calls and passes the results to a host screen. Each request builds a
 * string parameter map, runs on Schedulers.io(), is observed on the main thread and registers its
 * subscription in the UpiPaymentHelper cache. Responses reach callback classes that are handed the
 * helper, not this object. Most PaymentView overrides below forward to the view cast from the
 * constructor argument, which must be a PaymentView and also an AppCompatActivity or a Fragment.
 */
package app.billing

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.error.ErrorType
import app.error.NetworkUtils
import app.json.adapters.InitiatePaymentResponse
import app.tracking.SingleEventLiveData
import com.razorpay.Razorpay
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderRequestBody
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.VerifyPaymentRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

abstract class PaymentViewModel(reference: Any) : BaseViewModel(), PaymentView {

    /**
     * The cast throws when reference does not implement PaymentView, so construction fails at once
     * instead of at the first callback.
     */
    private val view: PaymentView = reference as PaymentView
    /**
     * Property initializers run in declaration order, so view is already set when the helper
     * receives this, but razorpay is not.
     */
    private val presenter = UpiPaymentHelper(this)
    // The reference is either an activity or a fragment hosting the payment flow
    val razorpay: Razorpay = if (reference is AppCompatActivity) {
        // Any reference that is not an AppCompatActivity is cast to Fragment, so other types
        // throw. requireActivity throws if the fragment is not attached.
        Razorpay(reference)
    } else {
        Razorpay((reference as Fragment).requireActivity())
    }
    val successEvent = SingleEventLiveData<Any>()
    var isLoading: Boolean = false

    /**
     * Sends only the lang parameter and does not check connectivity first, unlike the other
     * request methods. contentLanguage must be non-null here and in every method below, or the !!
     * throws.
     */
    fun fetchAndroidConfig() {
        val params = HashMap<String, String>()
        params["lang"] = presenter.contentLanguage!!
        presenter.cache.addDisposable(
            presenter.api.getAndroidConfig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ConfigCallback(presenter))
        )
    }

    fun startPayment(
        createOrderResponse: CreateOrderResponse,
        paymentGateway: String,
        paymentMethod: String
    ) {
        // All work is delegated to the helper, and this class adds nothing before or after.
        presenter.initiatePayment(createOrderResponse, paymentGateway, paymentMethod)
    }

    fun validatePayment(
        payload: JSONObject,
        order: CreateOrderResponse?,
        paymentGateway: String?,
        app: String?
    ) {
        // Razorpay checks the payload and reports to PaymentValidationListener. That listener is
        // also given the helper, the order, the original payload, the gateway and the app name.
        razorpay.validateFields(
            payload,
            PaymentValidationListener(presenter, order, payload, paymentGateway, app)
        )
    }

    fun verifyPayment(body: VerifyPaymentRequestBody) {
        // When offline, no request is sent. CONNECTION_OFF is reported through onUserFailure
        // instead.
        if (NetworkUtils.isConnected(presenter.appContext)) {
            presenter.cache.addDisposable(
                presenter.api
                    .verifyPayment(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(OrderObserver(presenter))
            )
        } else {
            presenter.listener.onUserFailure(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message!!
            )
        }
    }

    /**
     * Only non-null arguments become keys, so an absent value is never sent as an empty string.
     * Example: source "home" and seriesId 12 with all else null give lang, source=home and
     * series_id=12.
     */
    fun getPremiumPlans(
        source: String? = null,
        isDefaultCoupon: Boolean = false,
        couponCode: String? = null,
        premiumPlan: Int? = null,
        slug: String? = null,
        seriesId: Int? = null ,
        section: String? ,
        slider: String?,
        itemPosition: Int?
    ) {
        if (NetworkUtils.isConnected(presenter.appContext)) {
            val params = HashMap<String, String>()
            params["lang"] = presenter.contentLanguage!!
            source?.let {
                params["source"] = it
            }
            slug?.let {
                params["series_slug"] = it
            }
            // isDefaultCoupon takes priority: when true, couponCode is ignored even if set. The
            // config's default code is then used only if config is loaded and the code is not
            // blank. When false, a blank couponCode such as " " adds no coupon_code key.
            if (isDefaultCoupon) {
                presenter.config?.defaultCouponCode?.let {
                    if(it.isNotBlank()) {
                        params["coupon_code"] = it
                    }
                }
            } else if(!couponCode.isNullOrBlank()) {
                params["coupon_code"] = couponCode
            }
            premiumPlan?.let {
                params["premium_plan"] = it.toString()
            }
            seriesId?.let{
                params["series_id"] = it.toString()
            }
            // Here section is sent as page unchanged, unlike in the trial methods.
            section?.let{
                params["page"] = it
            }
            slider?.let{
                params["row_type"] = it
            }
            itemPosition?.let{
                params["index"] = it.toString()
            }
            presenter.cache.addDisposable(
                presenter.api.getPremiumPlansV6(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(PremiumPlansCallback(presenter))
            )
        } else {
            // When offline, this method reports through onRestoreFailure.
            presenter.listener.onRestoreFailure(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message!!
            )
        }
    }

    /**
     * Builds the same parameters as getPremiumPlans except for the page mapping, and sends them to
     * the trial endpoint with TrialPlanCallback.
     */
    fun getTrialPremiumPlan(
        source: String? = null,
        isDefaultCoupon: Boolean = false,
        couponCode: String? = null,
        premiumPlan: Int? = null,
        slug: String? = null,
        seriesId: Int? = null,
        section: String? ,
        slider: String? ,
        itemPosition: Int? ,
    ) {
        if (NetworkUtils.isConnected(presenter.appContext)) {
            val params = HashMap<String, String>()
            params["lang"] = presenter.contentLanguage!!
            source?.let {
                params["source"] = it
            }
            slug?.let {
                params["series_slug"] = it
            }
            if (isDefaultCoupon) {
                presenter.config?.defaultCouponCode?.let {
                    if(it.isNotBlank()) {
                        params["coupon_code"] = it
                    }
                }
            } else if(!couponCode.isNullOrBlank()) {
                params["coupon_code"] = couponCode
            }
            premiumPlan?.let {
                params["premium_plan"] = it.toString()
            }
            seriesId?.let {
                params["series_id"] = it.toString()
            }
            section?.let{
                // "home_all" is sent as page=home_page, and any other section, such as "search",
                // is sent as is.
                if(it == "home_all"){
                    params["page"] = "home_page"
                }else{
                    params["page"] = it
                }
            }
            slider?.let{
                params["row_type"] = it
            }
            itemPosition?.let{
                params["index"] = it.toString()
            }
            presenter.cache.addDisposable(
                presenter.api.getTrialPremiumPlan(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(TrialPlanCallback(presenter))
            )
        } else {
            // When offline, this method reports through onOrderFailure.
            presenter.listener.onOrderFailure(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message!!
            )
        }
    }

    /**
     * The parameters match getTrialPremiumPlan exactly. Only the endpoint and the
     * TrialPlanRetryCallback differ.
     */
    fun getTrialPremiumPlanV2(
        source: String? = null,
        isDefaultCoupon: Boolean = false,
        couponCode: String? = null,
        premiumPlan: Int? = null,
        slug: String? = null,
        seriesId: Int? = null,
        section: String? ,
        slider: String? ,
        itemPosition: Int? ,
    ) {
        if (NetworkUtils.isConnected(presenter.appContext)) {
            val params = HashMap<String, String>()
            params["lang"] = presenter.contentLanguage!!
            source?.let {
                params["source"] = it
            }
            slug?.let {
                params["series_slug"] = it
            }
            if (isDefaultCoupon) {
                presenter.config?.defaultCouponCode?.let {
                    if(it.isNotBlank()) {
                        params["coupon_code"] = it
                    }
                }
            } else if(!couponCode.isNullOrBlank()) {
                params["coupon_code"] = couponCode
            }
            premiumPlan?.let {
                params["premium_plan"] = it.toString()
            }
            seriesId?.let {
                params["series_id"] = it.toString()
            }
            section?.let{
                if(it == "home_all"){
                    params["page"] = "home_page"
                }else{
                    params["page"] = it
                }
            }
            slider?.let{
                params["row_type"] = it
            }
            itemPosition?.let{
                params["index"] = it.toString()
            }
            presenter.cache.addDisposable(
                presenter.api.getTrialPremiumPlanV2(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(TrialPlanRetryCallback(presenter))
            )
        } else {
            presenter.listener.onOrderFailure(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message!!
            )
        }
    }

    /**
     * coupon_code and source are always sent, even when blank. The request uses the same V6
     * endpoint as getPremiumPlans but is answered by PremiumPlansListCallback.
     */
    fun getPremiumPlansWithCoupon(
        premiumPlan: Int?,
        source: String,
        couponCode: String
    ) {
        if (NetworkUtils.isConnected(presenter.appContext)) {
            val params = HashMap<String, String>()
            params["lang"] = presenter.contentLanguage!!
            params["coupon_code"] = couponCode
            premiumPlan?.let {
                params["premium_plan"] = it.toString()
            }
            params["source"] = source
            presenter.cache.addDisposable(
                presenter.api.getPremiumPlansV6(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(PremiumPlansListCallback(presenter))
            )
        } else {
            // When offline, this method reports through onSubscriptionFailure.
            presenter.listener.onSubscriptionFailure(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message!!
            )
        }
    }

    fun createOrder(plan: PremiumItemPlan?, isUpgradePlan: Boolean) {
        // The plan is logged before the connectivity check, so it is logged even when offline.
        Log.d("createOrderPlan", ApiClient.gson.toJson(plan))
        if (NetworkUtils.isConnected(presenter.appContext)) {
            // The price comes from the first of these that applies. A trialPrice sends dealPrice
            // null with trialPrice set. Otherwise a purchasePrice becomes dealPrice. Otherwise
            // discountedPrice is used. Example: trialPrice null, purchasePrice 99 and
            // discountedPrice 149 give dealPrice 99. A null plan leaves every id and price null.
            var order =
                CreateOrderRequestBody(premiumPlanId = plan?.id, dealPrice = plan?.discountedPrice)
            if (plan?.trialPrice != null) {
                order = CreateOrderRequestBody(
                    premiumPlanId = plan?.id,
                    dealPrice = null
                )
                order.trialPrice = plan.trialPrice
            }else if(plan?.purchasePriceData?.purchasePrice != null){
                order = CreateOrderRequestBody(
                    premiumPlanId = plan?.id,
                    dealPrice = plan.purchasePriceData?.purchasePrice
                )
            }
            // A null isCouponValid counts as false, so the coupon is attached only when it is
            // explicitly valid.
            if (plan?.isCouponValid == true) {
                order.couponCode = plan.appliedCouponCode
            }
            // For an upgrade, the plan id moves from premiumPlanId to premiumItemId and is not
            // sent in both.
            if (isUpgradePlan) {
                order.premiumPlanId = null
                order.premiumItemId = plan?.id
            }
            order.phonepeVersionCode = presenter.getPhonePeVersionCode()
            order.planUpdate = plan?.allowPlanUpdate
            order.setDefaultOrderSource()
            val headerParams = HashMap<String, String>()
            headerParams["version_code"] = "240011275"
            headerParams["lang"] = presenter.contentLanguage!!
            // is_premium is the string form of a nullable Boolean: "true", "false", or "null" when
            // the user or its isPremium is null.
            headerParams["is_premium"] = (presenter.user?.isPremium).toString()
            presenter.cache.addDisposable(
                presenter.api.createOrder(order, headerParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CreateOrderCallback(presenter))
            )
        } else {
            presenter.listener.onPaymentFailure(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message!!
            )
        }
    }

    override fun showPlanList(list: ArrayList<*>){
        view.showPlanList(list)
    }

    /**
     * The list is dropped and not passed to the view.
     */
    override fun showItems(movies: ArrayList<*>) {

    }

    /**
     * Final, so subclasses cannot intercept order failures, and they always reach the view.
     */
    final override fun onOrderFailure(code: Int, message: String) {
        view.onOrderFailure(code, message)
    }

    override fun onSubscriptionFailure(code: Int, message: String) {
        view.onSubscriptionFailure(code, message)
    }

    override fun showMessage(paymentMethod: String) {
        view.showMessage(paymentMethod)
    }

    final override fun onPlansFailure(code: Int, message: String) {
        view.onPlansFailure(code, message)
    }

    override fun onPlansLoaded(response: PremiumPlansResponse) {
        view.onPlansLoaded(response)
    }

    override fun onUserUpdated(response: InitiatePaymentResponse) {
        view.onUserUpdated(response)
    }

    override fun showToast(error: String) {
        view.showToast(error)
    }

    final override fun onSubscriptionDetails(response: SubscriptionDetailApiResponse) {
        view.onSubscriptionDetails(response)
    }

    /**
     * Final and empty, so error messages sent here never reach the view, and subclasses cannot
     * change that.
     */
    final override fun showErrorMessage(error: String) {

    }

    override fun onOrderCreated(response: CreateOrderResponse) {
        view.onOrderCreated(response)
    }

    override fun onPaymentFailure(code: Int, message: String) {
        view.onPaymentFailure(code, message)
    }

    override fun onConfigLoaded(config: Config) {
        view.onConfigLoaded(config)
    }

    override fun onVerifyFailure(code: Int, message: String) {
        view.onVerifyFailure(code, message)
    }

    override fun onRestoreFailure(code: Int, message: String) {
        view.onRestoreFailure(code, message)
    }

    override fun onUserFailure(code: Int, message: String) {
        view.onUserFailure(code, message)
    }

    override fun onOrderVerified(response: Order) {
        view.onOrderVerified(response)
    }

    /**
     * Final, like the other final forwards, so the trial plan always goes straight to the view.
     */
    final override fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {
        view.onTrialPlanLoaded(response)
    }

    override fun onPlansRefreshed(response: com.elsator.android.data.model.PremiumPlansResponse) {
        view.onPlansRefreshed(response)
    }

    override fun onSubscriptionError(code: Int, message: String) {
        view.onSubscriptionError(code, message)
    }

    /**
     * Coupons are dropped here and never forwarded.
     */
    override fun showCoupons(coupons: ArrayList<*>) {

    }
}
