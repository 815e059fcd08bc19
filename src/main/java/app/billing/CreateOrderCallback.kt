/*
 * Forwards the create-order API result to the UpiPaymentHelper listener. A non-null body goes to
 * onOrderCreated. An API error or a missing body goes to onPaymentFailure, the latter with the
 * NO_CONTENT code and message.
 */
package app.billing

import android.util.Log
import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CreateOrderResponse
import retrofit2.Response

class CreateOrderCallback(private val repository: UpiPaymentHelper) : ApiCallback<Response<CreateOrderResponse>>() {

    override fun onError(code: Int, message: String) {
        repository.listener.onPaymentFailure(code, message)
    }

    override fun onSuccess(response: Response<CreateOrderResponse>) {
        if (response.body() != null) {
            Log.d("createOrder", "-----1")
            repository.listener.onOrderCreated(response.body()!!)
        } else {
            repository.listener.onPaymentFailure(
                ErrorType.NO_CONTENT.code,
                ErrorType.NO_CONTENT.message
            )
        }
    }

}
