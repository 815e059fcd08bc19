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
    private val dataPayload = HomeFeedResponse()

    /**
     * The state is reset to loading before each load. If calls overlap, the load that finishes
     * last sets the state.
     */
    fun fetchPreview(type: String) {
        _uiState.value = UiState.LoadingState

        // The load runs on the IO dispatcher. StateFlow.value may be set from any thread.
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.value = dataPayload.load(type)
        }
    }
}
