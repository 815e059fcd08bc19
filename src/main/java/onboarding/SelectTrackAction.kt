/*
 * Sends the ids of the given tracks to the select-onboarding-track API through the view model's
 * repository.
 */
package onboarding

import app.track.TrackUiModel

internal class SelectTrackAction(
    private val trackIds: List<TrackUiModel>,
    private val viewModel: OnboardingViewModel,
) {

    suspend operator fun invoke() = viewModel.repository.api.selectOnboardingTrack(
        SelectOnboardingTrackBody(trackIds.map { it.id }),
    )
}
