/*
 * Passes an order lookup result to helper's listener, sending a present Order to onOrderVerified
 * and API errors to onUserFailure.
 */
package app.billing

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.Order
import retrofit2.Response

class OrderObserver(private val helper: UpiPaymentHelper) : ApiCallback<Response<Order>>() {
    override fun onError(code: Int, message: String) {
        helper.listener.onUserFailure(code, message)
    }

    override fun onSuccess(value: Response<Order>) {
        val response = value.body()
        // An empty body is turned into a NO_CONTENT failure.
        if (response != null) helper.listener.onOrderVerified(response)
        else helper.listener.onUserFailure(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
    }
}
