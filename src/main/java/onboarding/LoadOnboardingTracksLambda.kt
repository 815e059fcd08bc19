package onboarding

import app.api.ApiClient
import app.api.handleApiError
import app.api.handleError
import app.api.handleSuccess

/**
 * Runs the track request for the given tracks and passes the result to the state handlers.
 */
class LoadOnboardingTracksLambda(private val tracks: List<TrackDataModel>, private val viewModel: OnboardingViewModel) {

    /**
     * Success resets the screen state; an API error drops its code and message; any other
     * throwable goes to FailureHandler.
     */
    suspend operator fun invoke() {
        val response = ApiClient.safeCall {
            LoadTracksRequest(tracks,viewModel)()
        }
        response.handleSuccess {
            ResetStateHandler(viewModel)(it)
        }.handleApiError { code, message ->
            ErrorStateHandler(viewModel)(code, message)
        }.handleError {
            FailureHandler(viewModel)(it)
        }
    }
}
