package app.series.dialog

import app.api.ApiCallback
import app.error.ErrorType
import retrofit2.Response
import com.elsator.android.data.model.SeriesApiResponse

/** A page of the profile's series: the body goes to onSeriesListLoaded; a missing body or an error to onError. */
class ProfileSeriesObserver(private val presenter: SeriesRepositoryPresenter) : ApiCallback<Response<SeriesApiResponse>>() {
    override fun onSuccess(t: Response<SeriesApiResponse>) {
        val body = t.body()
        if (body != null) {
            presenter.listener.onSeriesListLoaded(body)
        } else {
            presenter.listener.onError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.listener.onError(code, message)
    }
}
