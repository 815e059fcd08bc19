/*
 * Exchanges a successful Firebase token through FcmTokenRefresher and writes "jwt <accessToken>"
 * or an empty "jwt " header onto the shared builder before releasing the latch. On a failed
 * lookup, the header is left unchanged.
 */
package app.api

import android.util.Log
import app.tracking.FcmManager
import app.tracking.FcmTokenRefresher
import java.util.concurrent.CountDownLatch
import okhttp3.Request

class FirebaseTokenLatchListener(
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
                // Counting down after the header write means a thread returning from await on this
                // latch sees the updated header.
                latch.countDown()
            }
        } else {
            Log.d("APIService", "firebase token null")
            latch.countDown()
        }
    }

}
