/*
 * Passes payment callbacks from PaymentViewModel back to the fragment that owns it. The delegate
 * is itself a PremiumEventListener, and each override hands its arguments unchanged to the same
 * method on the fragment, cast to that interface; onOrderCreated also writes a debug log.
 * Construction calls PaymentViewModel with the fragment, then creates a PremiumListenerBinding
 * with this delegate.
 */
package app.prebook

import android.util.Log
import app.billing.ContentFragment
import app.billing.PaymentViewModel
import app.json.adapters.InitiatePaymentResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order

class PaymentViewDelegate(fragment : ContentFragment) : PaymentViewModel(fragment),
    PremiumListenerBinding.PremiumEventListener {

    init {
        // The binding object is not kept. This runs before view3 is assigned, because initializers
        // run in declaration order, so view3 is still unset during this call.
        PremiumListenerBinding(this)
    }

    /**
     * Throws ClassCastException at construction if the fragment does not implement
     * PremiumEventListener.
     */
    val view3 = fragment as PremiumListenerBinding.PremiumEventListener

    override fun showPlanList(items: ArrayList<*>) {
        view3.showPlanList(items)
    }

    override fun showMessage(paymentMethod: String) {
        view3.showMessage(paymentMethod)
    }

    override fun onUserUpdated(response: InitiatePaymentResponse) {
        view3.onUserUpdated(response)
    }

    override fun showToast(error: String) {
        view3.showToast(error)
    }

    override fun onOrderCreated(response: CreateOrderResponse) {
        Log.d("createOrder", "-----2")
        view3.onOrderCreated(response)
    }

    override fun onPaymentFailure(orderId: Int, message: String) {
        view3.onPaymentFailure(orderId, message)
    }

    override fun onConfigLoaded(config: Config) {
        view3.onConfigLoaded(config)
    }

    override fun onVerifyFailure(serverResCode: Int, message: String) {
        view3.onVerifyFailure(serverResCode, message)
    }

    override fun onUserFailure(code: Int, message: String) {
        view3.onUserFailure(code, message)
    }

    override fun onOrderVerified(response: Order) {
        view3.onOrderVerified(response)
    }

    override fun onSubscriptionError(code: Int, message: String) {
        view3.onSubscriptionError(code, message)
    }
}
