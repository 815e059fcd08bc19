package app.library

import app.api.ApiClient
import app.api.handleApiError
import app.api.handleError
import app.api.handleSuccess

class FavoritesLoadCoroutine(val viewModel: FavoritesViewModel) {
    suspend operator fun invoke() {
        // The fetch is wrapped in safeCall, and the handlers below each set _state for their
        // outcome.
        val result = ApiClient.safeCall { LibraryFetchCoroutine(viewModel)() }
        // Each handler returns the result so the next one can be chained on it
        val afterSuccess = handleSuccess(result) { CollectionsStateMapper(viewModel)(it) }
        // Codes and messages from the server go to ErrorStateHandler, and other throwables go to
        // NetworkErrorHandler.
        val afterApiError = handleApiError(afterSuccess) { code, message -> ErrorStateHandler(viewModel)(code, message) }
        handleError(afterApiError) { NetworkErrorHandler(viewModel)(it) }
    }
}
