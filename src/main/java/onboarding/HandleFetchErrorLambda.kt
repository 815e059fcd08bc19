package onboarding

import app.error.ErrorType
import com.elsator.android.network.NoNetworkException

/**
 * Handles any errors that occur during the API call, including generic and no network exceptions.
 */
class HandleFetchErrorLambda(
    private val viewModel: OnboardingViewModel
) {
    suspend operator fun invoke(error: Throwable) {
        if (error is NoNetworkException) {
            error.printStackTrace()
            // NoNetwork wraps the current state, usually Idle after a fetch reset.
            viewModel.stateFlow.value = DefaultTracksState.NoNetwork(viewModel.stateFlow.value)
        } else {
            error.printStackTrace()
            // Any other throwable becomes UNEXPECTED_RESPONSE, and its own message is dropped.
            viewModel.stateFlow.value = DefaultTracksState.Error(
                ErrorType.UNEXPECTED_RESPONSE.code,
                ErrorType.UNEXPECTED_RESPONSE.message
            )
        }
    }
}
