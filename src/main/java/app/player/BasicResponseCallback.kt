/*
 * Passes the outcome of a BasicResponse request, tagged with contentId, to the SeriesCallbacks
 * held by a SeriesRequestCallbacks.
 */
package app.player

import app.api.ApiCallback
import com.elsator.android.data.model.BasicResponse
import app.error.ErrorType
import retrofit2.Response

class BasicResponseCallback(val listener: SeriesRequestCallbacks, val contentId: String) : ApiCallback<Response<BasicResponse>>() {
    override fun onFailure(code: Int, message: String) {
        listener.callbacks.onBasicActionFailed(code, message, contentId)
    }
    override fun onSuccess(t: Response<BasicResponse>) {
        // A delivered response with a non-2xx status counts as a failure and reports the
        // NO_CONTENT error, not the server's status code.
        if (t.isSuccessful) {
            // A missing body or message gives an empty message rather than a failure.
            listener.callbacks.onBasicActionSucceeded(contentId, t.body()?.message ?: "")
        } else {
            listener.callbacks.onBasicActionFailed(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message, contentId)
        }
    }
}
