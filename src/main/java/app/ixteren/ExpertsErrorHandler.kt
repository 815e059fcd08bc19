/*
 * Turns a failure into a view model state: a network error becomes NoNetwork, and anything else
 * becomes an unexpected-response Error.
 */
package app.ixteren

import app.error.ErrorType
import com.elsator.android.network.NoNetworkException

class ExpertsErrorHandler(
  private val throwable: Throwable,
  private val viewModel: ExpertChatViewModel
) {
  fun handle() {
    if (throwable is NoNetworkException) {
      // NoNetwork wraps the state that was showing when the failure happened, so that earlier
      // state is kept.
      viewModel.mutableState.value = ExpertsState.NoNetwork(viewModel.mutableState.value)
    } else {
      viewModel.mutableState.value =
        ErrorType.UNEXPECTED_RESPONSE.run { ExpertsState.Error(code, message) }
    }
  }
}
