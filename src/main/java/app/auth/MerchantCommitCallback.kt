/*
 * Records a "native_headless_merchant_commit" event with token and musId on the current SDK
 * session, doing nothing when there is no session.
 */
package app.auth

import org.json.JSONObject

internal object MerchantCommitCallback : (JSONObject, String?, String?) -> Unit {
    override fun invoke(params: JSONObject, token: String?, musId: String?) {
        LongclawSdk.session?.trackEventWithParams("native_headless_merchant_commit", params, token, musId)
        return
    }
}
