package app.prebook

import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.UPIAppDetail
import app.json.adapters.InitiatePaymentResponse

/**
 * What the premium tab's paywall fragments (PaywallFragment, PremiumFragment) are told as plans,
 * orders and payments load or fail. Each screen overrides the calls it shows; the rest do nothing.
 */
interface PaywallView {
    fun onConfigLoaded(config: Config) {}
    fun onPlansLoaded(response: PremiumPlansResponse) {}
    fun onPlansRefreshed(response: PremiumPlansResponse) {}
    fun onPlansFailure(code: Int, message: String) {}
    fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {}
    fun showTrialPlan(response: TrialPremiumPlanResponse) {}
    fun onSubscriptionDetails(response: SubscriptionDetailApiResponse) {}
    fun onSubscriptionFailure(code: Int, message: String) {}
    fun onOrderCreated(response: CreateOrderResponse) {}
    fun onOrderFailure(code: Int, message: String) {}
    fun onOrderVerified(response: Order) {}
    fun onVerifyFailure(code: Int, message: String) {}
    fun onUserUpdated(response: InitiatePaymentResponse) {}
    fun onUserFailure(code: Int, message: String) {}
    fun onPaymentFailure(code: Int, message: String) {}
    fun onRestoreFailure(code: Int, message: String) {}
    fun onRequestFailure(code: Int, message: String) {}
    fun onPaymentMethodSelected(paymentMethod: String) {}

    /** The UPI apps to pay with; the first is the one offered. */
    fun showPlanList(items: ArrayList<UPIAppDetail>) {}
    fun showItems(items: ArrayList<Any>) {}
    fun showCoupons(items: ArrayList<Any>) {}
    fun showMessage(paymentMethod: String) {}
    fun showToast(error: String) {}
    fun showError(error: String) {}
    fun showErrorMessage(error: String) {}
}
