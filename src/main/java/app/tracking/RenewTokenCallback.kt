/*
 * Handles an access-token renewal response. On HTTP success it copies the new access token, its
 * expiry and any renew-before values present into the saved tokens, saves them and returns them
 * with status 0. Errors pass their status with null.
 */
package app.tracking

import app.api.ApiCallback
import app.json.adapters.AuthResponseBody
import app.prefs.AppPrefs
import retrofit2.Response

class RenewTokenCallback(val callback: (status: Int, authResponse: AuthResponseBody?) -> Unit)
    : ApiCallback<Response<AuthResponseBody>>() {

    override fun onError(errorStatus: Int, message: String) {
        callback(errorStatus, null)
    }

    override fun onSuccess(response: Response<AuthResponseBody>) {
        val status : Int
        val authResponse : AuthResponseBody?
        if (response.isSuccessful) {
            status = 0
            val savedTokens = AppPrefs.authTokens

            if (savedTokens != null) {
                savedTokens.accessToken = response.body()?.accessToken
            }

            if (savedTokens != null) {
                savedTokens.accessTokenExpiry = response.body()?.accessTokenExpiry
            }

            if (response.body()?.renewAccessTokenBefore != null) {
                if (savedTokens != null) {
                    savedTokens.renewAccessTokenBefore = response.body()?.renewAccessTokenBefore!!
                }
            }
            if (response.body()?.renewRefreshTokenBefore != null) {
                if (savedTokens != null) {
                    savedTokens.renewRefreshTokenBefore = response.body()?.renewRefreshTokenBefore!!
                }
            }
            // With no saved tokens, nothing is created or saved; the refresh token and its expiry
            // are never touched here.
            if (savedTokens != null) AppPrefs.saveAuthTokens(savedTokens)
            authResponse = savedTokens
        } else {
            authResponse = null
            // Status is 0 on success and on an unsuccessful response alike. Callers can tell them
            // apart only by a null authResponse, which also results when no tokens are saved.
            status = 0
        }
        callback(status, authResponse)
    }


}
