package app.series.dialog

import app.api.ApiCallback
import app.error.ErrorType
import retrofit2.Response
import app.json.adapters.SeriesCreateResponse

/** The categories a new series can take: the body goes to onSubmitResponse; a missing body or an error to onWarning. */
class SeriesCategoriesObserver(private val presenter: SeriesRepositoryPresenter) : ApiCallback<Response<SeriesCreateResponse>>() {
    override fun onSuccess(t: Response<SeriesCreateResponse>) {
        val body = t.body()
        if (body != null) {
            presenter.listener.onSubmitResponse(body)
        } else {
            presenter.listener.onWarning(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.listener.onWarning(code, message)
    }
}
