/*
 * Delivers the result of selecting a series to the shared SeriesCallbacks. The result is paired
 * with the seriesId captured when the callback was created.
 */
package app.player

import app.api.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import app.error.ErrorType
import retrofit2.Response

class SeriesSelectCallback(val listener: SeriesRequestCallbacks, val seriesId: String) :
    ApiCallback<Response<SeriesApiResponse>>() {
    override fun onSuccess(t: Response<SeriesApiResponse>) {
        // Only success carries seriesId; a failure, including the NO_CONTENT one for a null body,
        // reports just a code and message.
        if (t.body() != null) {
            listener.callbacks.onSeriesSelected(t.body()!!, seriesId)
        } else {
            listener.callbacks.onSeriesSelectFailed(
                ErrorType.NO_CONTENT.code,
                ErrorType.NO_CONTENT.message
            )
        }
    }

    override fun onFailure(code: Int, message: String) {
        listener.callbacks.onSeriesSelectFailed(code, message)
    }
}
