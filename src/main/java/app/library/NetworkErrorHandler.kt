/*
 * Maps a thrown exception to state: NoNetwork keeps the earlier state as prevState, and any other
 * throwable becomes an UNEXPECTED_RESPONSE Error.
 */
package app.library

import app.error.ErrorType
import com.elsator.android.network.NoNetworkException

class NetworkErrorHandler(val viewModel: FavoritesViewModel) {
    suspend operator fun invoke(e: Throwable) {
        if (e is NoNetworkException) {
            viewModel._state.value = LibraryState.NoNetwork(prevState = viewModel.state.value)
        } else {
            viewModel._state.value = LibraryState.Error(
                code = ErrorType.UNEXPECTED_RESPONSE.code,
                message = ErrorType.UNEXPECTED_RESPONSE.message
            )
        }
    }
}
