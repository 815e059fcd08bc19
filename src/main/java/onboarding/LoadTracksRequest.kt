package onboarding

/**
 * Sends the picked default tracks, by id and in list order, as the user's onboarding choice.
 */
internal class LoadTracksRequest(
    private val tracks: List<TrackDataModel>,
    private val viewModel: OnboardingViewModel,
) {
    suspend operator fun invoke() = viewModel.repository.api.selectOnboardingTrack(
        SelectOnboardingTrackBody(tracks.map { it.id }),
    )
}
