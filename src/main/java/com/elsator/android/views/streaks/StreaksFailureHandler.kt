/*
 * Turns a failure from the streaks load into UI state: a NoNetworkException becomes NoNetwork, and
 * any other throwable becomes Error carrying the UNEXPECTED_RESPONSE code and message.
 */
package com.elsator.android.views.streaks

import com.elsator.android.network.NoNetworkException
import app.error.ErrorType

internal class StreaksFailureHandler(private val viewModel: StreaksViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        if (error is NoNetworkException) {
            // The no-network state wraps the state that was current before the failure
            viewModel.mutableState.value = StreaksUiState.NoNetwork(viewModel.state.value)
        } else {
            viewModel.mutableState.value = StreaksUiState.Error(
                ErrorType.UNEXPECTED_RESPONSE.code,
                ErrorType.UNEXPECTED_RESPONSE.message
            )
        }
    }
}
