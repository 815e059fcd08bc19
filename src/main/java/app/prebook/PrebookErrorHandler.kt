/*
 * Turns a failure from the prebook call into a view-model state after logging it at debug level. A
 * NoNetworkException gives a NoNetworkState. Any other throwable gives a generic ErrorState built
 * from ErrorType.UNEXPECTED_RESPONSE.
 */
package app.prebook

import android.util.Log
import app.error.ErrorType
import com.elsator.android.network.NoNetworkException

internal class PrebookErrorHandler(
    private val throwable: Throwable,
    private val viewModel: LinkPreviewViewModel,
) {
    operator fun invoke() {
        Log.d("SearchViewModelV1", throwable.toString())
        when (throwable) {
            is NoNetworkException -> {
                // The current state is passed into NoNetworkState, so the previous screen state is
                // kept with it.
                viewModel.state.value =
                    UiState.NoNetworkState(viewModel.state.value)
            }
            else -> {
                viewModel.state.value =
                    UiState.ErrorState(
                        ErrorType.UNEXPECTED_RESPONSE.code,
                        ErrorType.UNEXPECTED_RESPONSE.message
                    )
            }
        }
    }
}
