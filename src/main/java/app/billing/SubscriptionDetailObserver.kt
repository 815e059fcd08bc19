/*
 * Delivers the subscription-detail result to helper's listener: a present body goes to
 * onSubscriptionDetails, and API errors go to onPlansFailure.
 */
package app.billing

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import retrofit2.Response

class SubscriptionDetailObserver(private val helper: UpiPaymentHelper) : ApiCallback<Response<SubscriptionDetailApiResponse>>() {
    override fun onError(code: Int, message: String) {
        helper.listener.onPlansFailure(code, message)
    }

    override fun onSuccess(value: Response<SubscriptionDetailApiResponse>) {
        val response = value.body()
        // A success with no body is reported to onPlansFailure as NO_CONTENT.
        if (response != null) helper.listener.onSubscriptionDetails(response)
        else helper.listener.onPlansFailure(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
    }
}
