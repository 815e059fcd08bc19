/*
 * Reports whether a content update request returned a body, sending onContentUpdated or
 * onContentUpdateFailed to the shared SeriesCallbacks.
 */
package app.player

import app.api.ApiCallback
import app.error.ErrorType
import retrofit2.Response

class ContentUpdateCallback(val listener: SeriesRequestCallbacks) :
    ApiCallback<Response<Any>>() {
    override fun onSuccess(t: Response<Any>) {
        // Retrofit returns a null body for every non-2xx response, so those responses report
        // NO_CONTENT; the body's contents are never read.
        if (t.body() != null) {
            listener.callbacks.onContentUpdated()
        } else {
            listener.callbacks.onContentUpdateFailed(
                ErrorType.NO_CONTENT.code,
                ErrorType.NO_CONTENT.message
            )
        }
    }

    override fun onFailure(code: Int, message: String) {
        listener.callbacks.onContentUpdateFailed(code, message)
    }
}
