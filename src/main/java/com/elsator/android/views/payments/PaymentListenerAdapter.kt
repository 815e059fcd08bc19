/*
 * Relays payment callbacks to the hosting activity. The adapter is a PaymentViewModel built on the
 * activity, and it is also the view handed to a PaymentListenerHost. Each PaymentEventListener
 * callback it receives (plan and item lists, coupons, config, order creation and verification, and
 * the failure codes) is passed unchanged to the activity through listener. Besides the two
 * references set in init, it keeps no state of its own.
 */
package com.elsator.android.views.payments

import android.webkit.WebView
import app.json.adapters.InitiatePaymentResponse
import app.billing.PaymentBaseActivity
import app.billing.PaymentViewModel
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse

class PaymentListenerAdapter(activity: PaymentBaseActivity) : PaymentViewModel(activity), PaymentListenerHost.PaymentEventListener {
    val listener: PaymentListenerHost.PaymentEventListener
    /** The helper that hands the payment methods on to this adapter as its view. */
    val paymentModule: PaymentListenerHost

    /**
     * paymentModule is built with this before listener is assigned, so any callback made during
     * the PaymentListenerHost constructor would find listener still unset.
     */
    init {
        // The helper gets this adapter as its view.
        paymentModule = PaymentListenerHost(this)
        // Every callback is forwarded to the hosting activity.
        listener = activity as PaymentListenerHost.PaymentEventListener
    }

    /** Razorpay's checkout for the order opens in the given web view. */
    fun setupRazorpay(webView: WebView, order: CreateOrderResponse?) {
        razorpay.setWebView(webView)
    }

    /**
     * Every override forwards the same arguments to listener, so the activity receives the very
     * list instances, codes and messages the caller passed.
     */
    override fun showPlanList(items: ArrayList<*>) {
        listener.showPlanList(items)
    }

    override fun showItems(items: ArrayList<*>) {
        listener.showItems(items)
    }

    override fun onSubscriptionFailure(code: Int, message: String) {
        listener.onSubscriptionFailure(code, message)
    }

    override fun onUserUpdated(response: InitiatePaymentResponse) {
        listener.onUserUpdated(response)
    }

    override fun onOrderCreated(response: CreateOrderResponse) {
        listener.onOrderCreated(response)
    }

    override fun onPaymentFailure(code: Int, message: String) {
        listener.onPaymentFailure(code, message)
    }

    override fun onConfigLoaded(config: Config) {
        listener.onConfigLoaded(config)
    }

    override fun onVerifyFailure(code: Int, message: String) {
        listener.onVerifyFailure(code, message)
    }

    override fun onUserFailure(code: Int, message: String) {
        listener.onUserFailure(code, message)
    }

    override fun onOrderVerified(response: Order) {
        listener.onOrderVerified(response)
    }

    override fun onPlansRefreshed(response: PremiumPlansResponse) {
        listener.onPlansRefreshed(response)
    }

    override fun onSubscriptionError(code: Int, message: String) {
        listener.onSubscriptionError(code, message)
    }

    override fun showCoupons(items: ArrayList<*>) {
        listener.showCoupons(items)
    }
}
