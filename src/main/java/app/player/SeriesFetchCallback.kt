/*
 * Delivers a series fetch result to the shared SeriesCallbacks, either as the fetched
 * SeriesApiResponse or as a failure code and message.
 */
package app.player

import app.api.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import app.error.ErrorType
import retrofit2.Response

class SeriesFetchCallback(val listener: SeriesRequestCallbacks) :
    ApiCallback<Response<SeriesApiResponse>>() {
    override fun onSuccess(t: Response<SeriesApiResponse>) {
        // A null body, which Retrofit returns for any non-2xx response, becomes a NO_CONTENT
        // failure.
        if (t.body() != null) {
            listener.callbacks.onSeriesFetched(t.body()!!)
        } else {
            listener.callbacks.onSeriesFetchFailed(
                ErrorType.NO_CONTENT.code,
                ErrorType.NO_CONTENT.message
            )
        }
    }

    override fun onFailure(code: Int, message: String) {
        listener.callbacks.onSeriesFetchFailed(code, message)
    }
}
