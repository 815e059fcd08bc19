/*
 * Writes the Authorization header onto the shared request builder after an access-token renewal. A
 * returned token gives "jwt <token>". A 400 without a token passes the builder and latch to a
 * Firebase-token refresh, which sets the header and counts the latch down itself. Any other result
 * sets an empty "jwt " value.
 */
package app.api

import android.util.Log
import app.json.adapters.AuthResponseBody
import app.tracking.FcmManager
import java.util.concurrent.CountDownLatch
import okhttp3.Request

class AccessTokenRenewalCallback(
    private val headerBuilder: Request.Builder,
    private val latch: CountDownLatch
) : (Int, AuthResponseBody?) -> Unit {

    override fun invoke(responseCode: Int, token: AuthResponseBody?) {
        when {
            token != null -> {
                Log.d("APIService", "access token renewed ###########")
                headerBuilder.header("Authorization", "jwt ${token.accessToken}")
                latch.countDown()
            }
            // Checked only once the token is null, so a 400 that carries a token body still takes
            // the first branch.
            responseCode == 400 -> {
                Log.d("APIService", "refresh token expiring ************")
                Log.d("APIService", "getting firebase token ************")
                FcmManager.retrieveIdToken(FirebaseTokenRefreshListener(headerBuilder, latch))
            }
            else -> {
                Log.d("APIService", "access token not found ###########")
                headerBuilder.header("Authorization", "jwt ")
                latch.countDown()
            }
        }
    }

}
