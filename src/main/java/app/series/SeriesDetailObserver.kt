/*
 * Delivers a series-detail response to the card listener's listener. A non-null body goes to
 * onSeriesResponse. A null body is reported through onItemSelected with the NO_CONTENT code and
 * message, as transport errors are with their own code and message.
 */
package app.series

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response

class SeriesDetailObserver(private val controller: SeriesCardListener) : ApiCallback<Response<SeriesApiResponse>>() {
    override fun onError(code: Int, message: String) {
        controller.listener.onItemSelected(code, message)
    }

    override fun onSuccess(response: Response<SeriesApiResponse>) {
        response.body()?.let {
            controller.listener.onSeriesResponse(it)
        } ?: controller.listener.onItemSelected(
            ErrorType.NO_CONTENT.code,
            ErrorType.NO_CONTENT.message
        )
    }
}
