/*
 * Runs one merchant config request with the SDK state and routes the result. A non-null success
 * value goes to onComplete. The first failure starts a new fetch through the retrier, and the
 * second failure is reported to onApiErrorEvent with the error JSON.
 */
package app.network.retry

import com.prirador.v2.android.sdk.network.model.MerchantConfigResponse

import app.auth.LongclawSdk
import app.auth.common.ApiResult
import org.json.JSONObject

/** Calls getMerchantConfig and retries once on failure before reporting the error. */
internal class MerchantConfigRetryJob(
    private val retrier: MerchantConfigRetrier,
    private val queryParams: Map<String, Any?>,
    private val onComplete: (MerchantConfigResponse) -> Unit,
    private val onApiErrorEvent: (JSONObject?) -> Unit
) {

    suspend fun run() {
        val state = LongclawSdk.state
        val result = retrier.apiRepository.getMerchantConfig(state, queryParams)
        if (result is ApiResult.AuthSuccess) {
            val res = result.value
            if (res != null) {
                onComplete(res)
                return
            }
            // A success with a null value calls neither callback.
            return
        }
        if (result is ApiResult.AuthFailure) {
            val count = retrier.retryCount
            // Example: the first failure sees 0, sets 1 and fetches again. The second failure sees
            // 1, resets the count to 0 for the next fetch and reports the error.
            if (count == 1) {
                retrier.retryCount = 0
                val j = result.errorJson
                // Tags the error with the API that failed. A null errorJson is passed on as null.
                j?.put("which_api", "merchant_config")
                onApiErrorEvent(j)
            } else {
                retrier.retryCount = count + 1
                retrier.fetch(queryParams, onComplete, onApiErrorEvent, true)
            }
        }
    }
}
