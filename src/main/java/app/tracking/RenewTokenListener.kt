package app.tracking

import app.json.adapters.AuthResponseBody

/**
 * Result of an access-token renewal: the new token, or that the renewal failed. As the callback
 * of RenewTokenCallback, status 0 with a token is a renewal and anything else a failure.
 */
interface RenewTokenListener : (Int, AuthResponseBody?) -> Unit {
    fun onTokenRenewed(accessToken: String?)
    fun onTokenRenewFailed()

    override fun invoke(status: Int, authResponse: AuthResponseBody?) {
        val token = authResponse?.accessToken
        if (status == 0 && token != null) onTokenRenewed(token) else onTokenRenewFailed()
    }
}
