/*
 * Run by calling the object, it suspends through one search request and leaves its outcome in the
 * view model's state.
 */
package app.search

import android.util.Log
import app.api.ApiClient
import app.api.ResultHandlers
import app.error.ErrorType
import com.elsator.android.network.NoNetworkException

// Loads the search data and routes success, API errors and exceptions to the view model.
class SearchFlowLambda(private val viewModel: SearchViewModel, private val page: Int, private val query: String?) {
    suspend operator fun invoke() {
        // The stages nest inside-out: success wraps the call, API-error wraps that, and the outer
        // stage gets exceptions; a null API message becomes a fixed text.
        ResultHandlers.handleError(ResultHandlers.handleApiError(ResultHandlers.handleSuccess(ApiClient.instance.safeCall { fetchExploreLambda(viewModel) }) { searchResultLambda(viewModel, it, page, query) }) { code, message ->
            viewModel.reportFailure(code,
                          message ?: "No error message")
        }) {
            Log.d("SearchViewModelV1", it.toString())
            // No-network keeps the previous state inside NoNetworkState; any other exception
            // becomes an UNEXPECTED_RESPONSE error.
            if (it is NoNetworkException) viewModel.stateFlow.value = SearchState.NoNetworkState(viewModel.stateFlow.value)
            else {
                viewModel.stateFlow.value = SearchState.ErrorState(ErrorType.UNEXPECTED_RESPONSE.code, ErrorType.UNEXPECTED_RESPONSE.message)
            }
        }
    }
}
