/*
 * Maps the library page response onto view-model calls. A body goes to onSeriesLoaded, a missing
 * body becomes onError with the HTTP status and the NO_CONTENT message, and failures pass through
 * unchanged.
 */
package library

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CategorySeriesApiResponse
import retrofit2.Response

internal class SeriesListCallback(
    private val presenter: LibraryPresenter,
) : ApiCallback<Response<CategorySeriesApiResponse>>() {
    override fun onFailure(code: Int, message: String) {
        presenter.viewModel.onError(code, message)
    }

    override fun onSuccess(response: Response<CategorySeriesApiResponse>) {
        // Retrofit's body() is null for non-2xx responses, so those responses also end in onError.
        response.body()?.let {
            presenter.viewModel.onSeriesLoaded(it)
        } ?: apply {
            presenter.viewModel.onError(response.code(), ErrorType.NO_CONTENT.message)
        }
    }
}
