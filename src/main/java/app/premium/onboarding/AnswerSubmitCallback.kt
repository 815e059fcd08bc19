/*
 * Routes the answer-submission result to the OnboardingViewModel's listener: only a successful
 * response with a body counts as submitted, and any other outcome becomes a submit error.
 */
package app.premium.onboarding

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

/** Hands the answer's acceptance, or its failure, to the screen; a failure keeps the question. */
class AnswerSubmitCallback(private val repository: OnboardingViewModel) : ApiCallback<Response<BasicResponse>>() {

    override fun onError(code: Int, message: String) {
        repository.listener.onSubmitError(code, message)
    }

    override fun onSuccess(response: Response<BasicResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            repository.listener.onAnswerSubmitted(body)
        } else {
            // Non-2xx statuses and empty bodies share the NO_CONTENT code, so the listener cannot
            // tell them apart.
            repository.listener.onSubmitError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }
}
