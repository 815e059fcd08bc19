package app.network.retry

import app.auth.AuthFlowController
import app.auth.calls.AuthApiClient
import kotlinx.coroutines.launch
import onetap.PriradorResponse
import org.json.JSONObject

/**
 * A class responsible for sending OTP verification requests.
 *
 * @property apiRepository The API repository used for making network calls.
 * @property getTransactionStatusUseCase The use case for getting transaction status.
 */
internal class TransactionStatusRequester(
    val apiRepository: AuthApiClient,
    val getTransactionStatusUseCase: TransactionStatusUseCase
) {
    /**
     * Sends the verification request and handles the response.
     *
     * @param queryParams The query parameters for the request.
     * @param onComplete Callback function to handle the completion of the request.
     * @param onApiErrorEvent Callback function to handle API errors.
     */
    fun requestStatus(
        queryParams: Map<String, Any?>,
        onComplete: (PriradorResponse) -> Unit,
        onApiErrorEvent: (JSONObject?) -> Unit
    ) {
        // Launch a coroutine to handle the asynchronous request
        AuthFlowController.sharedScope.launch {
            // The job runs inside AuthFlowController.sharedScope, so requestStatus returns before
            // the request finishes. Both callbacks are invoked from within that coroutine, not on
            // the caller's stack.
            TransactionStatusJob(
                this@TransactionStatusRequester,
                queryParams,
                onApiErrorEvent,
                onComplete
            ).execute()
        }
    }
}
