/*
 * Runs fetchStreaks through ApiClient.safeCall and routes the outcome: success to handleResponse,
 * an API error's code and message to handleError, and other failures to StreaksFailureHandler.
 */
package com.elsator.android.views.streaks

import app.api.ApiClient
import api.handleApiError
import api.handleError
import api.handleSuccess
import kotlinx.coroutines.CoroutineScope

internal class StreaksLoader(private val viewModel: StreaksViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ApiClient.instance.safeCall { viewModel.fetchStreaks() }
            .handleSuccess { viewModel.handleResponse(it) }
            .handleApiError { code, message -> viewModel.handleError(code, message) }
            .handleError(StreaksFailureHandler(viewModel))
    }
}
