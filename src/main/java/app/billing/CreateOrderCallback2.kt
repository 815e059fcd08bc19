/*
 * Handles the create-order reply for a Play billing purchase. It stores the reply in AppUtils and
 * copies the product and offer ids into AppUtils.lastQuery and AppUtils.selectedTitle. On first
 * use it wires the activity to the shared BillingLifecycle: it creates the BillingClient when the
 * application has none, then has the activity observe the lifecycle's LiveData streams with one
 * callback each. It then schedules DispatchRunnable and logs a payment funnel event. An order
 * without a product id, or a failed request, hides the empty state view and shows a toast instead.
 */
package app.billing

import android.os.Handler
import android.util.Log
import androidx.lifecycle.Observer
import app.api.ApiCallback
import app.model.PaymentGateway
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import app.dispatch2.DispatchRunnable
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.CreateOrderResponse
import com.android.billingclient.api.BillingClient
import retrofit2.Response
import app.tracking.BillingLifecycle
import app.tracking.SingleEventLiveData

class CreateOrderCallback2(val activity: PaymentBaseActivity) :ApiCallback<Response<CreateOrderResponse>>() {

    override fun onSuccess(data: Response<CreateOrderResponse>) {
        // Nothing happens when the activity is finishing or the HTTP status is not successful, and
        // in that second case AppUtils.createOrderResponse keeps its previous value.
        if (!activity.isFinishing) {
            if (data.isSuccessful) {
                val response = data.body()
                // A null body is stored too, which leaves googlePlayProductId null and sends
                // control to the toast branch.
                AppUtils.createOrderResponse = response

                if (response?.googlePlayProductId != null) {
                    AppUtils.lastQuery = AppUtils.createOrderResponse?.googlePlayProductId
                    AppUtils.selectedTitle = AppUtils.createOrderResponse?.googlePlayOfferId

                    Log.d("BillingLifecycle", "$$$$$$$ 1")

                    // A null prefs marks an activity that is not yet wired; once prefs is set,
                    // later orders skip this block, so the observers are registered once per
                    // activity instance.
                    if (activity.prefs == null) {
                        Log.d("BillingLifecycle", "$$$$$$$ 2")
                        activity.billingEvent = SingleEventLiveData()
                        val application = ElsatorApplication.getInstance()
                        // the billing lifecycle is created once per application
                        if (application.billingLifecycle == null) {
                            val billingLifecycle = BillingLifecycle()
                            application.billingLifecycle = billingLifecycle
                            Log.d("BillingLifecycle", "ON_CREATE")
                            val billingClient = BillingClient.newBuilder(application)
                                .setListener(billingLifecycle)
                                .enablePendingPurchases()
                                .build()
                            billingLifecycle.billingClient = billingClient
                            // The lifecycle serves as both the purchase listener and the
                            // connection listener, and startConnection is called only when the new
                            // client is not ready.
                            if (!billingClient.isReady) {
                                Log.d("BillingLifecycle", "BillingClient: Start connection...")
                                billingLifecycle.billingClient.startConnection(billingLifecycle)
                            }
                        }
                        activity.prefs = application.billingLifecycle
                        // The lifecycle observer follows the activity's lifecycle events, and the
                        // LiveData observers below are bound to the activity, so they stop
                        // delivering when it is destroyed.
                        activity.lifecycle.addObserver(activity.prefs!!)
                        activity.prefs?.purchaseUpdateEvent?.observe(activity, Observer(BillingResultCallback(activity)))
                        activity.prefs?.purchases?.observe(activity, Observer(PurchaseUpdateCallback(activity)))
                        activity.prefs?.productDetails?.observe(activity, Observer(ProductDetailsCallback(activity)))
                        activity.prefs?.billingErrors?.observe(activity, Observer(PaymentLaunchCallback(activity)))
                        activity.billingEvent?.observe(activity, Observer(BillingFlowLaunchCallback(activity)))
                    }

                    // The runnable runs 500 ms later on the Handler's looper, after the wiring
                    // above has finished.
                    Handler().postDelayed(DispatchRunnable(activity, 19), 500)

                    // screen, source_screen and source_section come from AppUtils.orderId,
                    // paymentId and couponCode, which PopupContinueListener fills with its screen,
                    // sourceScreen and sourceSection; an absent series, order or plan gives a null
                    // param.
                    AnalyticsLogger.newEvent("payment_funnel")
                        .putParam("status", "play_billing_popup_create_order_success")
                        .putParam("screen", AppUtils.orderId)
                        .putParam("payment_mode", "")
                        .putParam("payment_method", "")
                        .putParam("payment_gateway", PaymentGateway.GOOGLE_PLAY.serverValue)
                        .putParam("source_screen", AppUtils.paymentId)
                        .putParam("source_section", AppUtils.couponCode)
                        .putParam(
                            "series_id",
                            if (AppUtils.selectedSeries != null) AppUtils.selectedSeries!!.id else null
                        )
                        .putParam(
                            "order_id",
                            if (AppUtils.createOrderResponse != null) AppUtils.createOrderResponse!!
                                .elsatorOrderId else null
                        )
                        .putParam(
                            "plan_id",
                            if (AppUtils.selectedPlan != null) AppUtils.selectedPlan!!.id else null
                        )
                        .putParam(
                            "is_curated_series",
                            if (AppUtils.selectedSeries != null) AppUtils.selectedSeries!!
                                .isCurated else null
                        )
                        .log()
                } else {
                    if (activity.emptyStateView != null) activity.emptyStateView!!.hide()
                    activity.showToast(0, "Google product id not found")
                }
            }
        }
    }

    override fun onError(errorCode: Int, message: String) {
        if (!activity.isFinishing) {
            if (activity.emptyStateView != null) activity.emptyStateView!!.hide()
            activity.showToast(0, message)
        }
    }
}
