/*
 * Passes a plans response to onPlansRefreshed only when it carries at least one plan; anything
 * else goes to onSubscriptionFailure.
 */
package app.billing

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.PremiumPlansResponse
import retrofit2.Response

class PremiumPlansListCallback(private val repository: UpiPaymentHelper) : ApiCallback<Response<PremiumPlansResponse>>()  {

    override fun onError(code: Int, message: String) {
        repository.listener.onSubscriptionFailure(code, message)
    }

    override fun onSuccess(response: Response<PremiumPlansResponse>) {
        // A null body, or a body whose plans list is null or empty, is reported as NO_CONTENT.
        if(response.body()?.plans != null && response.body()?.plans?.isEmpty() != true) {
            repository.listener.onPlansRefreshed(response.body()!!)
        } else {
            repository.listener.onSubscriptionFailure(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

}
