package app.series.dialog

import app.api.ApiCallback
import app.error.ErrorType
import retrofit2.Response
import com.elsator.android.data.model.SeriesApiResponse

/** The series just created: the body goes to onSeriesResponse; a missing body or an error to onFailure. */
class CreateSeriesObserver(private val presenter: SeriesRepositoryPresenter) : ApiCallback<Response<SeriesApiResponse>>() {
    override fun onSuccess(t: Response<SeriesApiResponse>) {
        val body = t.body()
        if (body != null) {
            presenter.listener.onSeriesResponse(body)
        } else {
            presenter.listener.onFailure(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.listener.onFailure(code, message)
    }
}
