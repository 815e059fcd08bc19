/*
 * Builds payment parameters in one JSONObject held in the companion, so every caller in the
 * process edits the same object. setBasics has to come first, because it replaces that object with
 * a new one holding currency INR, amount, contact and email. The method setters then add
 * netbanking or UPI fields and return that same object, and setCustomer adds customer fields when
 * they are present.
 */
package app.tracking

import app.json.adapters.InitiatePaymentResponse
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import org.json.JSONObject

abstract class PaymentRequestBuilder {

    companion object {
        val app = ElsatorApplication.getInstance()
        var paymentParams: JSONObject = JSONObject()
        fun setBasics(amount: Int, email: String, phone: String) {
            // The literal relies on JSONObject's lenient parsing, which accepts an unquoted key
            // and a single-quoted value.
            paymentParams = JSONObject(
                "{" +
                        "currency: 'INR'" +
                        "}"
            )
            paymentParams.put("amount", amount)
            paymentParams.put("contact", phone)
            paymentParams.put("email", email)
        }

        fun setBank(bankName: String) : JSONObject {
            paymentParams.put("method", "netbanking")
            paymentParams.put("bank", bankName)
            // A vpa put on the shared object earlier would otherwise remain in the returned
            // parameters.
            if (paymentParams.has("vpa")) {
                paymentParams.remove("vpa")
            }
            return paymentParams
        }

        fun setUpiPackage(packageName: String) : JSONObject {
            paymentParams.put("upi_app_package_name", packageName)
            paymentParams.put("display_logo", true)
            paymentParams.put("description", app.getString(R.string.paying_for_your_subscription))
            paymentParams.put("method", "upi")
            if (paymentParams.has("vpa")) {
                paymentParams.remove("vpa")
            }
            paymentParams.put("_[flow]", "intent")
            return paymentParams
        }

        /**
         * A null customer or a null field leaves the params as they are, so values from earlier
         * calls remain.
         */
        fun setCustomer(customer: InitiatePaymentResponse?) {
            val razorpayCustomerId = customer?.razorPayCustomerId
            if (razorpayCustomerId != null) {
                paymentParams.put("customer_id", razorpayCustomerId)
            }

            val recurring = customer?.recurring
            if (recurring != null) {
                paymentParams.put("recurring", recurring)
            }
        }
    }
}
