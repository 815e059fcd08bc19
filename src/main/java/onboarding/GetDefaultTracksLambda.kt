package onboarding

/**
 * Fetches default onboarding tracks through the repository's API service.
 */
class GetDefaultTracksLambda(
    private val viewModel: OnboardingViewModel
) {
    /**
     * Called inside ApiClient.safeCall by FetchOnboardingTracksLambda, which maps the outcome.
     */
    suspend operator fun invoke() = viewModel.repository.apiService.getDefaultTracks()
}
