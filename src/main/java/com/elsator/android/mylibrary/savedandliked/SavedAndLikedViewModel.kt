package com.elsator.android.mylibrary.savedandliked

import androidx.lifecycle.ViewModel
import wellano.SavedAndLikedRepository
import app.wellano.SavedLikedType
import app.showdetail.CoroutineDispatchers
import app.tracking.AnalyticsLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SavedAndLikedViewModel : ViewModel() {

    val mutableState = MutableStateFlow<UiState>(UiState.InitialState)
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Starts at 1, so the first load replaces the list rather than appending to it.
     */
    var nextPage: Int = 1
    var currentPage: Int = 1
    var filter: SavedLikedType = SavedLikedType.LIKED
    var isLoading: Boolean = false
    private var firstLoad: Boolean = true
    val dispatcher = CoroutineDispatchers
    val repository = SavedAndLikedRepository()

    // Only the first page load is reported
    fun logPageLoad(status: String) {
        // Whichever outcome comes first, success or failure, is reported, and only once per
        // ViewModel.
        if (firstLoad) {
            firstLoad = false

            AnalyticsLogger.newEvent("page_load").apply {
                putParam("status", status)
                putParam(
                    "source_screen", when (filter) {
                        SavedLikedType.SAVED -> "library_saved"
                        SavedLikedType.LIKED -> "library_liked"
                    }
                )
            }.log()
        }
    }
}
