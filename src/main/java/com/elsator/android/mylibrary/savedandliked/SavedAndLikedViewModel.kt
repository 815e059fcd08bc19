/*
 * Loads pages of a saved or liked video list and publishes them as a StateFlow of UiState.
 * loadPage picks the endpoint from filter, then appends each non-empty page to the series already
 * shown and records the next page number. The page counters, filter and isLoading stay public
 * because SavedLikedScrollListener reads and writes them directly. Outcomes report one page_load
 * analytics event per instance.
 */
package com.elsator.android.mylibrary.savedandliked

import androidx.lifecycle.ViewModel
import app.api.ApiClient
import app.api.onApiError
import app.api.onError
import app.api.onSuccess
import app.error.ErrorType
import com.elsator.android.network.NoNetworkException
import wellano.SavedAndLikedRepository
import app.wellano.SavedLikedType
import app.showdetail.CoroutineDispatchers
import app.tracking.AnalyticsLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SavedAndLikedViewModel : ViewModel() {

    /**
     * Left public so the scroll listener can publish pages; state is its read-only view.
     */
    val mutableState = MutableStateFlow<UiState>(UiState.InitialState)
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    var nextPage: Int = 1
    var currentPage: Int = 1
    var filter: SavedLikedType = SavedLikedType.LIKED
    var isLoading: Boolean = false
    /**
     * Cleared by the first logPageLoad call, so later loads send no analytics event.
     */
    private var firstLoad: Boolean = true
    val dispatcher = CoroutineDispatchers
    val repository = SavedAndLikedRepository()

    // Only the first page load is reported
    fun logPageLoad(status: String) {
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

    /**
     * Loads one page of the saved or liked list (page 1 starts the list again) and publishes it;
     * an empty page leaves the state as it is, so an empty first page keeps the empty state.
     */
    suspend fun loadPage(page: Int) {
        // Cleared again once safeCall returns, before any result handler runs.
        isLoading = true
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["lang"] = repository.contentLanguage
        val result = ApiClient.instance.safeCall {
            when (filter) {
                // Only the saved endpoint gets an explicit page size of 18; the liked call sends
                // page and lang only.
                SavedLikedType.SAVED -> repository.api.getSavedVideos(params.apply { put("page_size", "18") })
                SavedLikedType.LIKED -> repository.api.getLikedVideos(params)
            }
        }
        isLoading = false
        result.onSuccess { resp ->
            logPageLoad("success")
            if (resp.series.isNotEmpty()) {
                // Page 1 replaces the list; a later page appends to the current Success series, or
                // to nothing when the state is Error or NoNetwork.
                val existing = if (page == 1) emptyList() else (state.value as? UiState.Success)?.series.orEmpty()
                currentPage = page
                // Falls back to the following page when the response gives none; for example, page
                // 3 with no nextPage sets 4.
                nextPage = resp.nextPage ?: (page + 1)
                mutableState.value = UiState.Success(existing + resp.series, resp.hasMore, resp.title)
            }
        }.onApiError { code, message ->
            logPageLoad("fail")
            mutableState.value = UiState.Error(code, message)
        }.onError {
            logPageLoad("fail")
            // NoNetwork wraps the state it replaces, so the earlier content is kept inside it.
            mutableState.value = if (it is NoNetworkException) UiState.NoNetwork(state.value)
            else UiState.Error(ErrorType.UNEXPECTED_RESPONSE.code, ErrorType.UNEXPECTED_RESPONSE.message)
        }
    }
}
