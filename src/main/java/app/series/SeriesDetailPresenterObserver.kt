/*
 * Passes a loaded series body to the presenter's listener through onSeriesLoaded. A transport
 * error reaches onRequestError with its own code and message. So does a null body, which is
 * reported with the NO_CONTENT code and message.
 */
package app.series

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response

class SeriesDetailPresenterObserver(private val presenter: SeriesIntroBasePresenter) :
    ApiCallback<Response<SeriesApiResponse>>() {
    override fun onError(code: Int, message: String) {
        presenter.listener.onRequestError(code, message)
    }

    override fun onSuccess(response: Response<SeriesApiResponse>) {
        response.body()?.let {
            presenter.listener.onSeriesLoaded(it)
        } ?: presenter.listener.onRequestError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
    }
}
