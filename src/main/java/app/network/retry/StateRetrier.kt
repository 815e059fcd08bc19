/*
 * Starts a state fetch on the shared scope through StateRetryJob. The job shares retryCount with
 * this class and calls fetch again for its one retry.
 */
package app.network.retry

import com.prirador.v2.android.sdk.network.model.StateApiResponse

import app.auth.AuthFlowController
import app.auth.calls.AuthApiClient
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Fetches the state, retrying once before reporting the error.
 */
class StateRetrier(
    val apiRepository: AuthApiClient
) {
    /**
     * Failures so far in the current fetch, read and updated by StateRetryJob.
     */
    var retryCount: Int = 0

    fun fetch(
        queryParams: Map<String, Any?>,
        onComplete: (StateApiResponse) -> Unit,
        onApiErrorEvent: (JSONObject?) -> Unit,
        resetCount: Boolean
    ) {
        // Only a false flag zeroes the count, so a retry that passes true keeps the job's
        // increment.
        if (!resetCount) {
            retryCount = 0
        }
        val scope = AuthFlowController.sharedScope
        scope.launch {
            StateRetryJob(this@StateRetrier, queryParams, onComplete, onApiErrorEvent).run()
        }
    }
}
