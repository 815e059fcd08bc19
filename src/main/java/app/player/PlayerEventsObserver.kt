package app.player

import android.util.Log
import app.api.ApiCallback
import retrofit2.Response

/** Result of sending player events: nothing to show, a failure is only logged. */
class PlayerEventsObserver : ApiCallback<Response<Any>>() {
    override fun onSuccess(t: Response<Any>) {}

    override fun onFailure(code: Int, message: String) {
        Log.d("PlayerEventsObserver", "player events not recorded: $code $message")
    }
}
