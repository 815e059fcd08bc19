package app.show

import app.api.ApiCallback
import com.elsator.android.data.model.Show
import retrofit2.Response

/**
 * Callback that ignores both the result and the failure.
 */
class EmptyShowCallback
    : ApiCallback<Response<Show>>() {

    // Nothing reaches any listener, so callers get no success or error signal.
    override fun onSuccess(t: Response<Show>) {
    }

    override fun onFailure(code: Int, message: String) {
    }
}
