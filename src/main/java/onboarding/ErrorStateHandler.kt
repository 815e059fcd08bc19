/*
 * Publishes an error code and message from the server as the screen's Error state.
 */
package onboarding

internal class ErrorStateHandler(private val viewModel: OnboardingViewModel) {

    suspend operator fun invoke(errorCode: Int, errorMessage: String?) {
        viewModel.stateFlow.value = DefaultTracksState.Error(errorCode, errorMessage)
    }
}
