package app.premium.onboarding

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.PremiumOnboardingApiResponse
import retrofit2.Response

/** Hands the premium onboarding questions, or the load error, to the screen. */
class PremiumOnboardingCallback(private val repository: OnboardingViewModel) :
    ApiCallback<Response<PremiumOnboardingApiResponse>>() {

    override fun onError(code: Int, message: String) {
        repository.listener.onLoadError(code, message)
    }

    /** A non-2xx answer or an empty body is a NO_CONTENT load error. */
    override fun onSuccess(response: Response<PremiumOnboardingApiResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            repository.listener.onQuestionsLoaded(body)
        } else {
            repository.listener.onLoadError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }
}
