/*
 * Forwards a trial plan response to the listener's onTrialPlanLoaded when the body is non-null.
 * API errors and an empty body both go to onOrderFailure, the latter with NO_CONTENT values.
 */
package app.billing

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.TrialPremiumPlanResponse
import retrofit2.Response

class TrialPlanCallback(private val repository: UpiPaymentHelper) : ApiCallback<Response<TrialPremiumPlanResponse>>() {

    override fun onError(code: Int, message: String) {
        repository.listener.onOrderFailure(code, message)
    }

    override fun onSuccess(response: Response<TrialPremiumPlanResponse>) {
        if (response.body() != null) {
            repository.listener.onTrialPlanLoaded(response.body()!!)
        } else {
            repository.listener.onOrderFailure(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

}
