/*
 * Fetches the next page of watch history with the source "previously_watched" and publishes it as
 * a NextPage state on the view model's shared state flow. It advances the shared currentPage from
 * the last returned item, so each call continues from where the previous page ended. API error
 * responses go through postError, and any other failure becomes either NoNetwork or a generic
 * Error.
 */
package app.history

import android.util.Log
import api.handleApiError
import api.handleError
import api.handleSuccess
import app.api.ApiClient
import app.error.ErrorType
import com.elsator.android.network.NoNetworkException

internal suspend fun WatchedSeriesViewModel.loadPreviouslyWatched() {
    ApiClient.safeCall {
        repository.fetchHistoryPage(
            page = currentPage,
            source = "previously_watched",
        )
    }.handleSuccess { response ->
        val lastItem = response.items.lastOrNull()
        // An empty page sets currentPage to -1; otherwise the next call requests the page the last
        // item points to, e.g. nextPage 3 means the next fetch asks for page 3.
        currentPage = lastItem?.nextPage ?: -1

        val coreItems = response.items.map { apiItem ->
            HistoryItem(
                type = resolveSeriesType(apiItem.type!!),
                homeDataItem = apiItem
            )
        }
        // An empty page reports no more items.
        val hasMore = lastItem?.hasMore ?: false

        PagingState.NextPage(
            items = coreItems,
            hasMore = hasMore
        ).let { mutableState.value = it }
    }.handleApiError { code, message ->
        postError(code, message ?: "No error message")
    }.handleError {
        Log.d("HistoryViewModel", it.toString())
        mutableState.value = if (it is NoNetworkException) {
            // prevState is read before the assignment, so it keeps the state shown before the
            // failure.
            PagingState.NoNetwork(prevState = mutableState.value)
        } else {
            PagingState.Error(
                code = ErrorType.UNEXPECTED_RESPONSE.code,
                message = ErrorType.UNEXPECTED_RESPONSE.message
            )
        }
    }
}
