/*
 * Passes the result of the home-tabs request to the onboarding screen's listener, which the
 * repository holds. A 2xx answer with a body goes to onHomeResponse. An error, a non-2xx answer or
 * an empty body goes to onAnswerSubmitFailed.
 */
package app.premium.onboarding

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.HomeAllResponse
import retrofit2.Response

/** Hands the home tabs fetched after the last answer, or the failure, to the screen. */
class HomeAllCallback(private val repository: OnboardingViewModel) : ApiCallback<Response<HomeAllResponse>>() {

    override fun onError(code: Int, message: String) {
        repository.listener.onAnswerSubmitFailed(code, message)
    }

    override fun onSuccess(response: Response<HomeAllResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            repository.listener.onHomeResponse(body)
        } else {
            repository.listener.onAnswerSubmitFailed(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }
}
