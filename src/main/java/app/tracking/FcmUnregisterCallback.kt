/*
 * Handles the token renewal response requested by FcmTokenRefresher. On an HTTP success it merges
 * the new values into the saved tokens, or builds a new set when none are saved, then persists
 * them and passes them to the callback. Errors and unsuccessful statuses give the callback null
 * and leave the saved tokens untouched.
 */
package app.tracking

import app.api.ApiCallback
import app.json.adapters.AuthResponseBody
import app.prefs.AppPrefs
import app.util.LogUtils
import retrofit2.Response

class FcmUnregisterCallback(
    val callback: (result: AuthResponseBody?) -> Unit
) : ApiCallback<Response<AuthResponseBody>>() {

    override fun onError(errorStatus: Int, message: String) {
        LogUtils.logMessage(FcmTokenRefresher.TAG, "Call unregister FCM error - " + errorStatus)
        callback(null)
    }

    override fun onSuccess(response: Response<AuthResponseBody>) {
        if (response.isSuccessful) {
            var savedTokens = AppPrefs.authTokens

            if (savedTokens != null) {
                // These three fields are overwritten even when the body lacks them, so a null body
                // sets them to null; the stored refresh token itself is kept.
                savedTokens.accessToken = response.body()?.accessToken
                savedTokens.accessTokenExpiry = response.body()?.accessTokenExpiry
                savedTokens.refreshTokenExpiry = response.body()?.refreshTokenExpiry
                // Renew-before values change only when the body has them.
                if (response.body()?.renewAccessTokenBefore != null) {
                    savedTokens.renewAccessTokenBefore = response.body()?.renewAccessTokenBefore!!
                }
                if (response.body()?.renewRefreshTokenBefore != null) {
                    savedTokens.renewRefreshTokenBefore = response.body()?.renewRefreshTokenBefore!!
                }
            } else {
                // No saved tokens yet: build them from the response
                val accessToken = response.body()?.accessToken
                val refreshToken = response.body()?.refreshToken
                val refreshExpiry = response.body()?.refreshTokenExpiry
                val accessExpiry = response.body()?.accessTokenExpiry
                // Missing renew-before values fall back to 900 and 87400.
                val renewAccessBefore = response.body()?.renewAccessTokenBefore ?: 900
                val renewRefreshBefore = response.body()?.renewRefreshTokenBefore ?: 87400

                savedTokens = AuthResponseBody(
                    accessToken = accessToken,
                    accessTokenExpiry = accessExpiry,
                    refreshToken = refreshToken,
                    refreshTokenExpiry = refreshExpiry,
                    renewAccessTokenBefore = renewAccessBefore,
                    renewRefreshTokenBefore = renewRefreshBefore
                )

            }
            // savedTokens is non-null on both branches; the same object is saved and handed to the
            // callback.
            AppPrefs.saveAuthTokens(savedTokens!!)
            callback(savedTokens)
            LogUtils.logMessage(FcmTokenRefresher.TAG, "Call unregister FCM response - " + response.code())
        } else {
            callback(null)
        }
    }
}
