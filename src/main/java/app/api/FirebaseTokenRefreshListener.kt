/*
 * Exchanges a successful Firebase token through FcmTokenRefresher and writes "jwt <accessToken>",
 * or "jwt " when no token comes back, onto the shared builder. The latch is counted down only
 * after that write, inside the refresh callback.
 */
package app.api

import android.util.Log
import app.tracking.FcmManager
import app.tracking.FcmTokenRefresher
import java.util.concurrent.CountDownLatch
import okhttp3.Request

class FirebaseTokenRefreshListener(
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
            // A failed Firebase lookup also sets the empty "jwt " header before releasing the
            // latch, so the request goes out with that value rather than whatever the builder
            // held.
            headerBuilder.header("Authorization", "jwt ")
            latch.countDown()
        }
    }

}
