/*
 * Declares the callbacks for premium onboarding, one for each load, submit and home-tabs result.
 * Loading and submitting have their own error callbacks, and there is a separate failure callback
 * for the step after the last answer. The class only extends BaseRepository and holds the
 * listener.
 */
package app.premium.onboarding

import app.billing.BaseRepository
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.PremiumOnboardingApiResponse

class OnboardingViewModel(val listener: OnboardingListener) : BaseRepository() {
    interface OnboardingListener {
        fun onLoadError(code: Int, message: String)

        fun onQuestionsLoaded(response: PremiumOnboardingApiResponse)

        fun onAnswerSubmitFailed(code: Int, message: String)

        fun onAnswerSubmitted(response: BasicResponse)

        fun onSubmitError(code: Int, message: String)

        fun onHomeResponse(body: HomeAllResponse)
    }
}
