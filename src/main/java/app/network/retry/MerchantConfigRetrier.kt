/*
 * Starts a merchant config fetch on AuthFlowController's shared scope and hands the work to
 * MerchantConfigRetryJob. The job reads and updates retryCount here, and calls fetch again for its
 * single retry.
 */
package app.network.retry

import com.prirador.v2.android.sdk.network.model.MerchantConfigResponse

import app.auth.AuthFlowController
import app.auth.calls.AuthApiClient
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Fetches the merchant config, retrying once before reporting the error.
 */
class MerchantConfigRetrier(
    val apiRepository: AuthApiClient
) {
    /**
     * Failures seen so far in the current fetch. The job shares this value and reports the error
     * once it reaches 1.
     */
    var retryCount: Int = 0

    fun fetch(
        queryParams: Map<String, Any?>,
        onComplete: (MerchantConfigResponse) -> Unit,
        onApiErrorEvent: (JSONObject?) -> Unit,
        resetCount: Boolean
    ) {
        // A false flag starts a fresh fetch and zeroes the count. The job passes true, so its
        // increment survives the retry.
        if (!resetCount) {
            retryCount = 0
        }
        val scope = AuthFlowController.sharedScope
        scope.launch {
            MerchantConfigRetryJob(this@MerchantConfigRetrier, queryParams, onComplete, onApiErrorEvent).run()
        }
    }
}
