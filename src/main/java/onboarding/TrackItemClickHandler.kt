/*
 * Toggles a track's selection when it is tapped and caps selections at the view model's maximum.
 * After logging the click, it acts only on a Loaded state. It counts the other selected tracks and
 * refuses with a toast at the cap. Otherwise it publishes a new state with the tapped track
 * flipped and each track's UI state matched to its selection.
 */
package onboarding

import com.elsator.android.onboarding.defaulttrack.ui.TrackUiState
import app.tracking.AnalyticsLogger

class TrackItemClickHandler(
    private val fragment: DefaultTracksFragment
) : (Int) -> Unit {

    override fun invoke(trackId: Int) {
        val event = AnalyticsLogger.newEvent("onboarding")
        event.putParam("status", "item_clicked")
        event.putParam("item_id", trackId)
        event.log()

        val viewModel = fragment.viewModel
        val currentState = viewModel.state.value
        (currentState as? DefaultTracksState.Loaded)?.let { oldState ->
            val selectedItems = oldState.tracks.count { it.id != trackId && it.isSelected }
            // With a maximum of 3 and three other tracks selected, the tap shows "You can select
            // only 3 options" and leaves the state unchanged.
            if (selectedItems == viewModel.maximumAllowedSelections) {
                viewModel.errorEventFlow.value = OnboardingEvent.ShowToast(
                    "You can select only $selectedItems options"
                )
            } else {
                val newTracks = oldState.tracks.map {
                    if (it.id == trackId) {
                        it.copy(isSelected = !it.isSelected)
                    } else {
                        it
                    }
                }.map {
                    if (it.isSelected) {
                        it.copy(
                            uiState = TrackUiState.Selected
                        )
                    } else {
                        it.copy(
                            uiState = TrackUiState.Unselected
                        )
                    }
                }
                // isSelected is true only when exactly the maximum number of tracks is selected.
                viewModel.stateFlow.value = oldState.copy(
                    tracks = newTracks,
                    isSelected = newTracks.count { it.isSelected } == viewModel.maximumAllowedSelections
                )
            }
        }
    }
}
