package onboarding

/**
 * Emits an error state to the ViewModel when API returns a failure response.
 */
class EmitErrorStateLambda(
    private val viewModel: OnboardingViewModel
) {
    suspend operator fun invoke(code: Int, message: String) {
        // Replaces any Loaded state, so getSelectedTracks then returns an empty list.
        viewModel.stateFlow.value = DefaultTracksState.Error(code, message)
    }
}
