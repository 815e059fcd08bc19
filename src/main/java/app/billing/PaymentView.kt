/*
 * Declares the callbacks a payment screen receives from payment requests: plans, trial plans,
 * subscription details, orders, verification, restore, user updates and config. Most result
 * callbacks pair with a failure callback that takes an error code and a message. All of these have
 * empty default bodies, so an implementer overrides only those it needs. The five display methods
 * showMessage, showErrorMessage, showItems, showPlanList and showCoupons have no body and must be
 * implemented.
 */
package app.billing

import app.json.adapters.InitiatePaymentResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse

interface PaymentView {
    fun showMessage(message: String)

    fun showErrorMessage(message: String)

    fun onPlansLoaded(response: PremiumPlansResponse) {}
    fun onPlansFailure(code: Int, message: String) {}

    fun onPlansRefreshed(response: PremiumPlansResponse) {}
    fun onSubscriptionDetails(response: SubscriptionDetailApiResponse) {}
    fun onSubscriptionFailure(code: Int, message: String) {}

    fun onOrderCreated(response: CreateOrderResponse) {}
    fun onOrderFailure(code: Int, message: String) {}

    fun onOrderVerified(response: Order) {}
    fun onVerifyFailure(code: Int, message: String) {}

    fun onRestoreFailure(code: Int, message: String) {}

    fun onUserUpdated(response: InitiatePaymentResponse) {}
    fun onUserFailure(code: Int, message: String) {}

    fun onConfigLoaded(config: Config) {}
    fun onPaymentFailure(code: Int, message: String) {}

    /**
     * The lists are star-projected, so implementers receive items of any element type and must
     * check or cast them.
     */
    fun showItems(items: ArrayList<*>)

    fun showPlanList(plans: ArrayList<*>)

    fun showCoupons(coupons: ArrayList<*>)
    fun onSubscriptionError(code: Int, message: String) {}
    fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {}
    fun showPaymentMethod(paymentMethod: String) {}
    fun onConfigFailure(code: Int, message: String) {}
    fun onTrialPlanFailure(code: Int, message: String) {}
    fun showToast(error: String) {}

    companion object {
        /** The helper the screens hand unused results to, under the name they call it by. */
        val PaymentViewHelper get() = app.billing.PaymentViewHelper
    }
}
