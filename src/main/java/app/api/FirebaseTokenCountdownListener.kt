/*
 * Handles the result of a Firebase token lookup. On success, it exchanges the token through
 * FcmTokenRefresher and writes "jwt <accessToken>" or an empty "jwt " Authorization header onto
 * the shared builder. The latch is counted down after that write, inside the refresh callback. On
 * failure, the latch is released at once and the header is left unchanged.
 */
package app.api

import android.util.Log
import app.tracking.FcmManager
import app.tracking.FcmTokenRefresher
import java.util.concurrent.CountDownLatch
import okhttp3.Request

class FirebaseTokenCountdownListener(
    private val headerBuilder: Request.Builder,
    private val latch: CountDownLatch
) : FcmManager.TokenCallback {

    override fun onResult(fcmToken: String, isSuccess: Boolean) {
        if (isSuccess) {
            Log.d("APIService", "firebase token received")
            FcmTokenRefresher.refreshFcmToken(fcmToken) { cp ->
                when {
                    cp != null -> {
                        Log.d("APIService", "refresh token renewed ************")
                        headerBuilder.header("Authorization", "jwt ${cp.accessToken}")
                    }
                    else -> {
                        Log.d("APIService", "refresh token not found ************")
                        headerBuilder.header("Authorization", "jwt ")
                    }
                }
                latch.countDown()
            }
        } else {
            Log.d("APIService", "firebase token null")
            latch.countDown()
        }
    }

}
