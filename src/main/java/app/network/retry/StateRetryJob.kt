/*
 * Runs one state request and routes the result. A success whose response has a non-null state goes
 * to onComplete. The first failure fetches again through StateRetrier, and the second failure is
 * reported with the error JSON tagged as state.
 */
package app.network.retry

import app.auth.common.ApiResult
import com.prirador.v2.android.sdk.network.model.StateApiResponse
import org.json.JSONObject

/** Calls getState and retries once on failure before reporting the error. */
internal class StateRetryJob(
    private val retrier: StateRetrier,
    private val queryParams: Map<String, Any?>,
    private val onComplete: (StateApiResponse) -> Unit,
    private val onApiErrorEvent: (JSONObject?) -> Unit
) {

    suspend fun run() {
        val result = retrier.apiRepository.getState(queryParams)
        if (result is ApiResult.AuthSuccess) {
            val res = result.value as StateApiResponse?
            if (res?.state != null) {
                onComplete(res)
                return
            }
            // A success with no response, or with a null state, calls neither callback.
            return
        }
        if (result is ApiResult.AuthFailure) {
            val count = retrier.retryCount
            // A count of 0 marks the first failure, so it becomes 1 and one retry runs. At 1 the
            // count resets to 0 and the error is reported.
            if (count == 1) {
                retrier.retryCount = 0
                val j = result.errorJson
                j?.put("which_api", "state")
                onApiErrorEvent(j)
            } else {
                retrier.retryCount = count + 1
                retrier.fetch(queryParams, onComplete, onApiErrorEvent, true)
            }
        }
    }
}
