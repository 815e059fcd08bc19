package onboarding

import androidx.lifecycle.ViewModel
import app.showdetail.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OnboardingViewModel : ViewModel() {
    /**
     * Public and mutable so the lambdas can write it; collectors should use state.
     */
    val stateFlow = MutableStateFlow<DefaultTracksState>(DefaultTracksState.Idle)
    val state: StateFlow<DefaultTracksState> = stateFlow.asStateFlow()
    val errorEventFlow = MutableStateFlow<ErrorEvent?>(null)
    val errorEvent: StateFlow<ErrorEvent?> = errorEventFlow.asStateFlow()
    val repository = OnboardingTrackRepository()
    val dispatchers = CoroutineDispatchers
    /**
     * Stays 3 until a loaded response replaces it, which matches the response's own default.
     */
    var maximumAllowedSelections: Int = 3

    // Utility to get selected tracks
    fun getSelectedTracks(): ArrayList<Int> {
        // Returns a new empty list whenever the state is not Loaded.
        return (stateFlow.value as? DefaultTracksState.Loaded)
            ?.tracks
            ?.filter { it.selected }
            ?.map { it.trackId }
            ?.let { ArrayList(it) } ?: ArrayList()
    }

}
