/*
 * Owns the onboarding screen: stateFlow holds the track list state and errorEventFlow holds
 * one-off events, and each is also exposed read-only. The fetch, map and error lambdas receive
 * this instance and write stateFlow directly. Clicks act only while the state is Loaded, and
 * continuing saves the picks on the IO dispatcher.
 */
package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.api.handleApiError
import app.api.handleError
import app.api.handleSuccess
import app.track.TrackUiModel
import com.elsator.android.onboarding.defaulttrack.ui.TrackUiState
import app.showdetail.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OnboardingViewModel : ViewModel() {
    val stateFlow = MutableStateFlow<DefaultTracksState>(DefaultTracksState.Idle)
    val state: StateFlow<DefaultTracksState> = stateFlow.asStateFlow()
    val errorEventFlow = MutableStateFlow<OnboardingEvent?>(null)
    val errorEvent: StateFlow<OnboardingEvent?> = errorEventFlow.asStateFlow()
    val repository = OnboardingTrackRepository()
    val dispatchers = CoroutineDispatchers
    /**
     * This is the default limit until a loaded response replaces it.
     */
    var maximumAllowedSelections: Int = 3

    // Utility to get selected tracks
    fun getSelectedTracks(): ArrayList<Int> {
        // Any state other than Loaded yields an empty list.
        return (stateFlow.value as? DefaultTracksState.Loaded)
            ?.tracks
            ?.filter { it.isSelected }
            ?.map { it.id }
            ?.let { ArrayList(it) } ?: ArrayList()
    }

    val selectedTrackIds: ArrayList<Int> get() = getSelectedTracks()

    suspend fun loadDefaultTracks() = FetchOnboardingTracksLambda(this)()

    suspend fun loadOnboardingTracks() = loadDefaultTracks()

    /**
     * Toggles one track. With the limit reached by the others, the pick is refused with a toast;
     * continuing is possible once exactly the limit is picked.
     */
    fun onTrackClicked(trackId: Int) {
        val loaded = stateFlow.value as? DefaultTracksState.Loaded ?: return
        // Example with limit 3 and A, B, C picked: clicking D counts 3 others and is refused,
        // while clicking A counts 2 and unpicks it.
        val others = loaded.tracks.count { it.id != trackId && it.isSelected }
        if (others == maximumAllowedSelections) {
            // A StateFlow does not re-emit an equal value, so the same message set twice in a row
            // is delivered only once.
            errorEventFlow.value = OnboardingEvent.ShowToast("You can select only $others options")
            return
        }
        val tracks = loaded.tracks.map { if (it.id == trackId) it.copy(isSelected = !it.isSelected) else it }
            .map { it.copy(uiState = if (it.isSelected) TrackUiState.Selected else TrackUiState.Unselected) }
        stateFlow.value = loaded.copy(
            tracks = tracks,
            isSelected = tracks.count { it.isSelected } == maximumAllowedSelections
        )
    }

    fun onContinueClicked() {
        val loaded = stateFlow.value as? DefaultTracksState.Loaded ?: return
        // The saved tracks come from the state captured before launching, so clicks made after
        // this do not change what is saved.
        viewModelScope.launch(dispatchers.ioDispatcher) {
            saveSelectedTracks(loaded.tracks.filter { it.isSelected })
        }
    }

    fun onSkipClicked() {
        errorEventFlow.value = OnboardingEvent.Close
    }

    /** Saves the picked tracks; a saved pick closes onboarding. */
    suspend fun saveSelectedTracks(tracks: List<TrackUiModel>) {
        ApiClient.safeCall { SelectTrackAction(tracks, this)() }
            .handleSuccess { ResetStateHandler(this)(it) }
            .handleApiError { code, message -> ErrorStateHandler(this)(code, message) }
            .handleError { FailureHandler(this)(it) }
    }
}
