/*
 * Delivers the result of a series detail request to the shared SeriesCallbacks: a non-null body
 * goes to onSeriesDetailLoaded, everything else to onSeriesDetailFailed.
 */
package app.player

import app.api.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import app.error.ErrorType
import retrofit2.Response

class SeriesDetailCallback(val listener: SeriesRequestCallbacks) :
    ApiCallback<Response<SeriesApiResponse>>() {
    override fun onSuccess(t: Response<SeriesApiResponse>) {
        // A null body, which Retrofit returns for any non-2xx response, reports NO_CONTENT.
        if (t.body() != null) {
            listener.callbacks.onSeriesDetailLoaded(t.body()!!)
        } else {
            listener.callbacks.onSeriesDetailFailed(
                ErrorType.NO_CONTENT.code,
                ErrorType.NO_CONTENT.message
            )
        }
    }

    /**
     * Network-level failures keep their own code and message.
     */
    override fun onFailure(code: Int, message: String) {
        listener.callbacks.onSeriesDetailFailed(code, message)
    }
}
