/*
 * Relays payment module events to the bottom sheet fragment that hosts them. It is a
 * PaymentViewModel built from that fragment and also implements the callback interface itself.
 * Each override passes its arguments unchanged to the same fragment, which is cast to the callback
 * interface at construction. The fragment must therefore implement
 * PaymentModuleListener.PaymentModuleCallbacks.
 */
package app.payments.listeners

import app.billing.PaymentViewModel
import app.json.adapters.InitiatePaymentResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse

class PaymentModuleDelegate(
    fragment: BottomSheetDialogFragment,
) : PaymentViewModel(fragment), PaymentModuleListener.PaymentModuleCallbacks {
    /**
     * The fragment passed to the constructor, viewed as the callback interface; every forwarded
     * event ends up here.
     */
    private val callbacks: PaymentModuleListener.PaymentModuleCallbacks

    init {
        // The PaymentModuleListener is built with this delegate as its PaymentView; no reference
        // to it is kept in this class.
        PaymentModuleListener(this)
        // The cast throws ClassCastException when the fragment does not implement
        // PaymentModuleCallbacks, so construction fails rather than a later callback.
        this.callbacks = (fragment as PaymentModuleListener.PaymentModuleCallbacks)
    }

    /**
     * This and every override below forward the call with identical arguments and add no logic of
     * their own.
     */
    override fun onConfigLoaded(config: Config) {
        callbacks.onConfigLoaded(config)
    }

    override fun onPlansRefreshed(response: PremiumPlansResponse) {
        callbacks.onPlansRefreshed(response)
    }

    override fun onPaymentFailure(code: Int, message: String) {
        callbacks.onPaymentFailure(code, message)
    }

    override fun onSubscriptionError(code: Int, message: String) {
        callbacks.onSubscriptionError(code, message)
    }

    override fun onSubscriptionFailure(code: Int, message: String) {
        callbacks.onSubscriptionFailure(code, message)
    }

    override fun onUserFailure(code: Int, message: String) {
        callbacks.onUserFailure(code, message)
    }

    override fun onUserUpdated(response: InitiatePaymentResponse) {
        callbacks.onUserUpdated(response)
    }

    override fun onOrderCreated(response: CreateOrderResponse) {
        callbacks.onOrderCreated(response)
    }

    override fun onOrderVerified(response: Order) {
        callbacks.onOrderVerified(response)
    }

    override fun onVerifyFailure(code: Int, message: String) {
        callbacks.onVerifyFailure(code, message)
    }

}
