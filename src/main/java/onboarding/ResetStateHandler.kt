/*
 * Emits Close for any response, and the fragment then finishes the activity.
 */
package onboarding

import com.elsator.android.data.model.BasicResponse

internal class ResetStateHandler(private val viewModel: OnboardingViewModel) {

    suspend operator fun invoke(response: BasicResponse) {
        viewModel.errorEventFlow.value = OnboardingEvent.Close
    }
}
