package app.prebook

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiCallback
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.CreateOrderRequestBody
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.views.payments.PaymentActivityV3
import com.razorpay.BaseRazorpay
import com.razorpay.RzpUpiSupportedAppsCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * The view model of the premium tab's paywalls (PaywallFragment, PremiumFragment): the trial plan,
 * the UPI apps to pay with, the order and its checkout. The reference is the paywall fragment; every
 * result reaches it through PaywallView.
 */
class PaywallViewModel(private val reference: Any) : ViewModel() {

    private val view = reference as PaywallView
    private val repository = DefaultPremiumRepository()

    /** The plan of the last order created: the one its checkout is for. */
    private var orderedPlan: PremiumItemPlan? = null

    /** Takes a created order to the checkout when no UPI app was offered. */
    val paymentHandler: PaymentHandler? = PaymentHandler()

    inner class PaymentHandler {
        /**
         * The ordered plan to the payment screen that the app's other buy paths open
         * (PaymentActivityV3), with the paywall's series and sources; it says whether it is paid.
         */
        fun launch(context: Context, order: CreateOrderResponse?) {
            val paywall = reference as? PaywallFragment
            PaymentActivityV3.start(
                context, premiumItemPlan = orderedPlan, series = paywall?.series, screen = paywall?.screenName,
                source = paywall?.sourceScreen, sourceSection = paywall?.sourceSection, show = paywall?.show
            )
        }
    }

    /**
     * The trial plan of a paywall type. A refresh sends no coupon; otherwise sourceId is sent as
     * the coupon. The screen and section are sent as the page and row type, with the section index.
     */
    fun getTrialPremiumPlan(
        paywallType: String?,
        isRefresh: Boolean,
        sourceId: String?,
        planId: Int?,
        seriesId: Int? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        sectionIndex: Int? = null,
        sourceSectionIndex: Int? = null
    ) {
        val params = trialParams(paywallType, if (isRefresh) null else sourceId, planId, seriesId,
            sourceScreen, sourceSection, sectionIndex ?: sourceSectionIndex) ?: return
        repository.cache.addDisposable(
            repository.api.getTrialPremiumPlan(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(TrialPlanResult(view))
        )
    }

    /** As getTrialPremiumPlan, from the plan's second version. */
    fun getTrialPremiumPlanV2(
        paywallType: String?,
        isRefresh: Boolean,
        sourceId: String?,
        planId: Int?,
        seriesId: Int? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        sectionIndex: Int? = null
    ) {
        val params = trialParams(paywallType, if (isRefresh) null else sourceId, planId, seriesId,
            sourceScreen, sourceSection, sectionIndex) ?: return
        repository.cache.addDisposable(
            repository.api.getTrialPremiumPlanV2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(TrialPlanResult(view))
        )
    }

    /** The query of a trial plan call, or null (and CONNECTION_OFF reported) when offline. */
    private fun trialParams(
        paywallType: String?, couponCode: String?, planId: Int?, seriesId: Int?,
        sourceScreen: String?, sourceSection: String?, sectionIndex: Int?
    ): HashMap<String, String>? {
        if (!NetworkUtils.isConnected(repository.appContext)) {
            view.onPlansFailure(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message)
            return null
        }
        val params = HashMap<String, String>()
        params["lang"] = repository.contentLanguage!!
        paywallType?.let { params["source"] = it }
        couponCode?.let { if (it.isNotBlank()) params["coupon_code"] = it }
        planId?.let { params["premium_plan"] = it.toString() }
        seriesId?.let { params["series_id"] = it.toString() }
        sourceScreen?.let { params["page"] = it }
        sourceSection?.let { params["row_type"] = it }
        sectionIndex?.let { params["index"] = it.toString() }
        return params
    }

    /**
     * Offers the installed UPI apps to pay for the selected plan with: those that take auto-pay
     * mandates when isAutoPay, else all that take UPI payments.
     */
    fun fetchUpiApps(plan: PremiumItemPlan?, isAutoPay: Boolean) {
        offerUpiApps((reference as Fragment).requireContext(), isAutoPay)
    }

    /** After an order is created: the installed UPI apps to pay it with. */
    fun loadUpiApps(context: Context, order: CreateOrderResponse?) {
        offerUpiApps(context, order?.isAutopay == true)
    }

    /** The UPI apps, handed to the screen (which offers the first). */
    private fun offerUpiApps(context: Context, autoPay: Boolean) {
        val apps = ArrayList<UPIAppDetail>()
        val collect = RzpUpiSupportedAppsCallback { found ->
            found.forEach { apps.add(UPIAppDetail(it.appName, it.packageName, it.iconBase64, autoPay)) }
        }
        if (autoPay) BaseRazorpay.getAppsWhichSupportAutoPayIntent(context, collect)
        else BaseRazorpay.getAppsWhichSupportUpi(context, collect)
        view.showPlanList(apps)
    }

    /** Creates the order of a plan at its discounted price (the screens show their own progress). */
    fun createOrder(plan: PremiumItemPlan?, showProgress: Boolean) {
        if (!NetworkUtils.isConnected(repository.appContext)) {
            view.onOrderFailure(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message)
            return
        }
        orderedPlan = plan
        repository.cache.addDisposable(
            repository.api.createOrder(
                CreateOrderRequestBody(premiumPlanId = plan?.id, dealPrice = plan?.discountedPrice),
                HashMap<String, String>()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiCallback<Response<CreateOrderResponse>>() {
                    override fun onError(code: Int, message: String) = view.onOrderFailure(code, message)

                    override fun onSuccess(t: Response<CreateOrderResponse>) {
                        val order = t.body()
                        if (order != null) view.onOrderCreated(order)
                        else view.onOrderFailure(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
                    }
                })
        )
    }

    /** Builds the view model for a screen that is its own PaywallView (the trial paywall activity). */
    class Factory(private val reference: Any) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaywallViewModel(reference) as T
    }

    override fun onCleared() {
        repository.cache.clearDisposables()
    }

    /** A trial plan goes to the screen (each paywall shows it through one of the two calls). */
    private class TrialPlanResult(private val view: PaywallView) :
        ApiCallback<Response<TrialPremiumPlanResponse>>() {
        override fun onError(code: Int, message: String) = view.onPlansFailure(code, message)

        override fun onSuccess(t: Response<TrialPremiumPlanResponse>) {
            val plan = t.body()
            if (plan == null) {
                view.onPlansFailure(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
                return
            }
            view.onTrialPlanLoaded(plan)
            view.showTrialPlan(plan)
        }
    }
}
