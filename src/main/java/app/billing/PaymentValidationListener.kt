/*
 * Receives the Razorpay validation outcome and, on success, starts payment initiation through
 * helper; errors and exceptions show up as toasts on helper's listener.
 */
package app.billing

import com.razorpay.ValidationListener
import com.elsator.android.data.model.CreateOrderResponse
import org.json.JSONObject

class PaymentValidationListener(
    private val helper: UpiPaymentHelper,
    private val order: CreateOrderResponse?,
    private val response: JSONObject,
    private val paymentGateway: String?,
    private val paymentMethod: String?
) :
    ValidationListener {
    override fun onValidationError(errors: Map<*, *>?) {
        // A null errors map shows the text "null".
        helper.listener.showToast(errors.toString())
    }

    override fun onValidationSuccess() {
        if (order != null) {
            try {
                // Nothing happens when the order or its elsatorOrderId is null.
                if (order.elsatorOrderId == null) return
                // This is read before initiating, so a response without "method" throws here and
                // no payment request is sent.
                val status = response.getString("method")
                helper.initiatePayment(order, paymentGateway ?: "razorpay", paymentMethod ?: "")
                helper.listener.showMessage(status)
            } catch (e: Exception) {
                helper.listener.showToast(e.message ?: "Some Exception Raised")
                e.printStackTrace()
            }
        }
    }
}
