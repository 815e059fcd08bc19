/*
 * Behaves the same as TrialPlanCallback. A non-null trial plan body goes to onTrialPlanLoaded. API
 * errors and a missing body go to onOrderFailure with the given code and message or with
 * NO_CONTENT values.
 */
package app.billing

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.TrialPremiumPlanResponse
import retrofit2.Response

class TrialPlanRetryCallback(private val repository: UpiPaymentHelper) : ApiCallback<Response<TrialPremiumPlanResponse>>() {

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
