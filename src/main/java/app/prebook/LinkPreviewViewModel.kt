package app.prebook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LinkPreviewViewModel : ViewModel() {

    private val _uiState = MutableStateFlow<UiState>(UiState.LoadingState)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /** The state the prebook calls set (PremiumTabFragment2, PrebookFlow and its actions). */
    val state: MutableStateFlow<UiState> get() = _uiState
    /** The API and the content language the prebook calls use. */
    val helper = DefaultPremiumRepository()

    /**
     * The state is reset to loading before each load. If calls overlap, the load that finishes
     * last sets the state.
     */
    fun fetchPreview(type: String) {
        _uiState.value = UiState.LoadingState

        // The load runs on the IO dispatcher. StateFlow.value may be set from any thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Pre-books the plan of this type; PrebookFlow sets the resulting state.
            PrebookFlow(this@LinkPreviewViewModel, type)
        }
    }
}
