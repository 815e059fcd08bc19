/*
 * Loads the default tracks and turns the outcome into screen state. The safeCall response goes
 * through the success, API-error and error handlers, and each handler writes stateFlow through its
 * own lambda.
 */
package onboarding

import app.api.ApiClient
import app.api.handleApiError
import app.api.handleError
import app.api.handleSuccess

// Fetches the default onboarding tracks and maps the result to UI state.

class FetchOnboardingTracksLambda(
    private val viewModel: OnboardingViewModel
) {
    suspend operator fun invoke() {
        // Idle is set before the request, so an earlier Loaded or Error state is cleared while the
        // request runs.
        viewModel.stateFlow.value = DefaultTracksState.Idle
        val response = ApiClient.safeCall { GetDefaultTracksLambda(viewModel)() }
        response
            .handleSuccess {
               data ->  MapTracksResponseLambda(viewModel)(data) }
            .handleApiError { code, message ->
                EmitErrorStateLambda(viewModel)(
                    code,
                    message
                )
            }
            .handleError { error -> HandleFetchErrorLambda(viewModel)(error) }
    }
}
