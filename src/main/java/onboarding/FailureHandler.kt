/*
 * Turns a thrown failure into a screen state. A NoNetworkException becomes NoNetwork, and any
 * other throwable becomes the generic unexpected-response Error.
 */
package onboarding

import app.error.ErrorType
import com.elsator.android.network.NoNetworkException

internal class FailureHandler(private val viewModel: OnboardingViewModel) {

    suspend operator fun invoke(error: Throwable) {
        when (error) {
            is NoNetworkException -> {
                error.printStackTrace()
                // The current value is read before it is replaced, so it is kept inside NoNetwork.
                viewModel.stateFlow.value = DefaultTracksState.NoNetwork(viewModel.stateFlow.value)
            }

            else -> {
                error.printStackTrace()
                with(ErrorType.UNEXPECTED_RESPONSE) {
                    viewModel.stateFlow.value = DefaultTracksState.Error(code, message)
                }
            }
        }
    }
}
