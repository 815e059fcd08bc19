/*
 * Handles the result of a Razorpay VPA validation for a UPI dialog. A failed call, or a response
 * without a true success flag, marks the UPI field with an error and leaves the dialog open. On
 * success it adds the method, the typed VPA and a description to the shared
 * PaymentRequestBuilder.paymentParams. It then records upi_collect as mode and method with the
 * Razorpay gateway on the activity and sends two analytics events. Finally it tracks payment info,
 * starts checkout and dismisses the dialog.
 */
package app.payments.listeners

import android.app.Dialog
import android.util.Log
import app.model.PaymentGateway
import app.tracking.AnalyticsLogger
import app.tracking.PaymentRequestBuilder
import com.razorpay.ValidateVpaCallback
import com.elsator.android.R
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.UIComponentCardInputField
import org.json.JSONObject

class UpiVpaCallback(
    private val upiField: UIComponentCardInputField?,
    private val activity: PaymentActivityV3,
    private val dialog: Dialog
) : ValidateVpaCallback {

    /**
     * Only the field shows the error; the dialog is not dismissed here.
     */
    override fun onFailure() {
        upiField?.setErrorState("Error validating VPA")
    }

    override fun onResponse(response: JSONObject?) {
        // Kotlin's toString on a null response logs "null" rather than throwing.
        Log.d("VPA Response", response.toString())

        // has guards getBoolean, which throws JSONException for a missing key. For example {} and
        // {"success":false} both reach the error branch.
        if (response != null && response.has("success") && response.getBoolean("success")) {

            // paymentParams is changed in place, and keys already present in it stay unless
            // overwritten here; the lambda returns that same object. If upiField or its text is
            // null, nothing is put and checkout is skipped, but the activity fields and events
            // below still update.
            val upiIntentInput = upiField?.text?.let { vpa ->
                PaymentRequestBuilder.paymentParams.put("method", "upi")
                PaymentRequestBuilder.paymentParams.put("vpa", vpa)
                PaymentRequestBuilder.paymentParams.put(
                    "description",
                    PaymentRequestBuilder.app.getString(R.string.upi_payment_description)
                )
                PaymentRequestBuilder.paymentParams
            }
            // These fields are set before the events are built, so both events read upi_collect
            // and the Razorpay server value.
            activity.paymentGateway = PaymentGateway.RAZORPAY.serverValue
            activity.paymentMode = "upi_collect"
            activity.paymentMethod = "upi_collect"

            // payment_funnel and payment_mode_selected carry the same properties; only the funnel
            // event adds a status.
            val funnelEvent = AnalyticsLogger.event("payment_funnel")
            funnelEvent.addProperty("status", "native_payment_mode_selected")
            funnelEvent.addProperty("screen", activity.screen)
            funnelEvent.addProperty("payment_mode", activity.paymentMode)
            funnelEvent.addProperty("payment_method", activity.paymentMethod)
            funnelEvent.addProperty("payment_gateway", activity.paymentGateway)
            funnelEvent.addProperty("source_screen", activity.sourceScreen)
            funnelEvent.addProperty("source_section", activity.sourceSection)
            funnelEvent.addProperty("series_id", activity.series?.id)
            funnelEvent.addProperty("expert_id", activity.expertInfo?.id)
            funnelEvent.addProperty("order_id", activity.createOrderResponse?.elsatorOrderId)
            funnelEvent.addProperty("plan_id", activity.premiumItemPlan?.id)
            funnelEvent.addProperty("is_curated_series", activity.series?.isCurated)
            funnelEvent.send()

            val modeEvent = AnalyticsLogger.event("payment_mode_selected")
            modeEvent.addProperty("screen", activity.screen)
            modeEvent.addProperty("payment_mode", activity.paymentMode)
            modeEvent.addProperty("payment_method", activity.paymentMethod)
            modeEvent.addProperty("payment_gateway", activity.paymentGateway)
            modeEvent.addProperty("source_screen", activity.sourceScreen)
            modeEvent.addProperty("source_section", activity.sourceSection)
            modeEvent.addProperty("series_id", activity.series?.id)
            modeEvent.addProperty("expert_id", activity.expertInfo?.id)
            modeEvent.addProperty("order_id", activity.createOrderResponse?.elsatorOrderId)
            modeEvent.addProperty("plan_id", activity.premiumItemPlan?.id)
            modeEvent.addProperty("is_curated_series", activity.series?.isCurated)
            modeEvent.send()

            // Payment info is tracked before checkout starts, and the dialog is dismissed only
            // after startCheckout has been called.
            activity.trackAddPaymentInfo()
            upiIntentInput?.let { activity.startCheckout(it) }
            dialog.dismiss()
        } else {
            // A response without success set to true is treated as an invalid VPA, not as a call
            // failure.
            upiField?.setErrorState("VPA is Not Valid")
        }
    }
}
