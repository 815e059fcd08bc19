/*
 * Posts a prebook request for planId through ApiClient.safeCall and routes the result. Success
 * sets the idle state, an API error sets ErrorState, and any other failure goes to
 * PrebookErrorHandler.
 */
package app.prebook

import app.api.ApiClient
import app.api.handleApiError
import app.api.handleError
import app.api.handleSuccess

internal suspend fun PrebookFlow(viewModel: LinkPreviewViewModel, planId: String) {
    ApiClient.safeCall {
        PrebookPlanSuspend(viewModel, planId)
    }.handleSuccess { response ->
        SetIdleStateAction(viewModel).invoke(response)
    }.handleApiError { code, message ->
        ErrorStateAction(code, message, viewModel).invoke()
    }.handleError { exception ->
        PrebookErrorHandler(exception, viewModel).invoke()
    }
}
