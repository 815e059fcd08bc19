/*
 * Turns a successful default-tracks response into a Loaded state. It stores the selection limit on
 * the view model, maps every track to an unselected TrackUiModel in Default UI state, and
 * publishes the result with nothing selected.
 */
package onboarding

import app.track.TrackUiModel
import com.elsator.android.onboarding.defaulttrack.ui.TrackUiState

/**
 * Transforms the raw API response into UI state and updates ViewModel properties accordingly.
 */
class MapTracksResponseLambda(
    private val viewModel: OnboardingViewModel
) {
    suspend operator fun invoke(body: GetDefaultTracksResponse?) {
        viewModel.maximumAllowedSelections = body!!.maximumAllowedSelections
        val trackModels = body.tracks.map { track ->
            TrackUiModel(track.id, track.title, track.imageUrl, false, TrackUiState.Default)
        }
        val newState = DefaultTracksState.Loaded(
            body.title,
            body.subTitle,
            body.cta,
            body.description,
            trackModels,
            false
        )
        viewModel.stateFlow.value = newState
    }
}
