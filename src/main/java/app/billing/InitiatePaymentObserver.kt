/*
 * Forwards the payment-initiation result to helper's listener: a present body goes to
 * onUserUpdated, and API errors go to onSubscriptionError.
 */
package app.billing

import app.api.ApiCallback
import app.error.ErrorType
import app.json.adapters.InitiatePaymentResponse
import retrofit2.Response

class InitiatePaymentObserver(private val helper: UpiPaymentHelper) : ApiCallback<Response<InitiatePaymentResponse>>() {
    override fun onError(code: Int, message: String) {
        helper.listener.onSubscriptionError(code, message)
    }

    override fun onSuccess(value: Response<InitiatePaymentResponse>) {
        val response = value.body()
        // A success that carries no body is still reported as a NO_CONTENT subscription error.
        if (response != null) helper.listener.onUserUpdated(response)
        else helper.listener.onSubscriptionError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
    }
}
