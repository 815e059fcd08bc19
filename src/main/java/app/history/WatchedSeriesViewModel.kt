/*
 * Holds the watch history screen's paging state as a StateFlow and loads the first page on the IO
 * dispatcher when reload is called. reload resets the page cursor and emits Loading, then the
 * request result becomes FirstPage, Idle, Error or NoNetwork. The loader for previously watched
 * series is an extension in the same module, so it shares this class's repository, currentPage,
 * mutableState, resolveSeriesType and postError through internal visibility.
 */
package app.history

import android.util.Log
import api.handleApiError
import api.handleError
import api.handleSuccess
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.error.ErrorType
import app.showdetail.CoroutineDispatchers
import app.tracking.AnalyticsLogger
import com.elsator.android.network.NoNetworkException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Watch History screen.
 *
 * Pagination state is maintained internally via [currentPage].
 */
class WatchedSeriesViewModel(
) : ViewModel() {

    /**
     * Internal so the previously-watched extension can fetch through the same service.
     */
    internal val repository = WatchHistoryService()
    private val dispatcherProvider = CoroutineDispatchers

    // ── Pagination state (internal ViewModel concern) ──
    internal var currentPage = 1

    // ── State & Analytics ──
    private var isFirstPageLoad = true

    // Only the first page load is reported.
    private fun trackPageLoad(status: String) {
        // The flag is cleared before logging and reload never resets it, so only the outcome of
        // the very first load is reported.
        if (isFirstPageLoad) {
            isFirstPageLoad = false
            AnalyticsLogger.newEvent("page_load")
                .putParam("status", status)
                .putParam("source_screen", "watched_series")
                .log()
        }
    }

    // ── State ──
    internal val mutableState = MutableStateFlow<PagingState>(PagingState.Loading)
    /**
     * Read-only view for observers; all writes go through mutableState.
     */
    val state: StateFlow<PagingState> = mutableState.asStateFlow()

    /**
     * Reads currentPage only when the coroutine runs, so reload must reset it before calling this.
     */
    private fun loadFirstPage() {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            ApiClient.safeCall {
                repository.fetchHistoryPage(
                    page = currentPage,
                )
            }.handleSuccess { response ->
                trackPageLoad("success")
                val lastItem = response.items.lastOrNull()
                // The last item's nextPage becomes the cursor for the next page; with no items the
                // cursor becomes -1.
                currentPage = lastItem?.nextPage ?: -1

                if (response.items.isNotEmpty()) {
                    val coreItems = response.items.map { apiItem ->
                        HistoryItem(
                            type = resolveSeriesType(apiItem.type!!),
                            homeDataItem = apiItem
                        )
                    }
                    // The response-level flag is used only when the last item's flag comes back
                    // null.
                    val hasMore = lastItem?.hasMore ?: response.hasMore
                    mutableState.value = PagingState.FirstPage(
                        items = coreItems,
                        hasMore = hasMore
                    )
                } else {
                    // An empty first page is reported as Idle, not as an empty FirstPage.
                    mutableState.value = PagingState.Idle
                }
            }.handleApiError { code, message ->
                trackPageLoad("fail")
                postError(code, message ?: "No error message")

            }.handleError {
                trackPageLoad("fail")
                Log.d("HistoryViewModel", it.toString())
                mutableState.value = if (it is NoNetworkException) {
                    PagingState.NoNetwork(prevState = mutableState.value)
                } else {
                    PagingState.Error(
                        code = ErrorType.UNEXPECTED_RESPONSE.code,
                        message = ErrorType.UNEXPECTED_RESPONSE.message
                    )
                }
            }
        }
    }

    fun reload() {
        currentPage = 1 // always start from page 1 on reload
        // Emitted before the launch, so observers see Loading before any result of the new
        // request.
        mutableState.value = PagingState.Loading
        loadFirstPage()
    }

    // ─────────────────────────────────────────────
    // ─── Series-Only Parsing ───
    //
    // This screen handles both watched and previously-watched series.
    // It maps API types to the corresponding [HistoryItemType].
    // ─────────────────────────────────────────────

    /**
     * Maps an API series type string to the corresponding [HistoryItemType].
     */
    internal fun resolveSeriesType(apiType: String): HistoryItemType {
        // Exact string match against each slug; any other value maps to UNKNOWN and does not
        // throw.
        return when (apiType) {
            HistoryItemType.WATCHED_SERIES.slug -> HistoryItemType.WATCHED_SERIES
            HistoryItemType.PREVIOUSLY_WATCHED_SERIES.slug -> HistoryItemType.PREVIOUSLY_WATCHED_SERIES
            else -> HistoryItemType.UNKNOWN
        }
    }

    /**
     * Used by both loaders for API error responses; it replaces any current state, including
     * loaded items, with an Error state.
     */
    internal fun postError(code: Int, message: String) {
        Log.d("Failure", "code=${code} message=${message}")
        mutableState.value = PagingState.Error(
            code = code,
            message = message
        )
    }
}
