package app.api

import B5.I_2
import android.util.Log
import app.tracking.FcmManager
import app.tracking.FcmTokenRefresher
import java.util.concurrent.CountDownLatch

class FirebaseTokenCountdownListener(
    private val headerBuilder: I_2.a_2,
    private val latch: CountDownLatch
) : FcmManager.TokenCallback {

    /**
     * A failed Firebase lookup releases the latch without touching Authorization. A successful one
     * releases it only after the refresh callback has set the header.
     */
    override fun onResult(fcmToken: String, isSuccess: Boolean) {
        if (isSuccess) {
            Log.d("APIService", "firebase token received")
            FcmTokenRefresher.refreshFcmToken(fcmToken) { cp ->
                when {
                    cp != null -> {
                        Log.d("APIService", "refresh token renewed ************")
                        headerBuilder.a("Authorization", "jwt ${cp.accessToken}")
                    }
                    else -> {
                        Log.d("APIService", "refresh token not found ************")
                        headerBuilder.a("Authorization", "jwt ")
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
