/*
 * Forwards a category series request's outcome to the presenter's listener. A non-null body goes
 * to onCategorySeriesLoaded, and an API error goes to onCategorySeriesError.
 */
package app.category.ui

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CategorySeriesApiResponse
import retrofit2.Response

class CategorySeriesCallback(private val presenter: ContentPresenter) :
    ApiCallback<Response<CategorySeriesApiResponse>>() {
    override fun onError(errorCode: Int, message: String) {
        presenter.listener.onCategorySeriesError(errorCode, message)
    }

    override fun onSuccess(response: Response<CategorySeriesApiResponse>) {
        if (response.body() != null) {
            presenter.listener.onCategorySeriesLoaded(response.body()!!)
        } else {
            // A successful response with no body is reported as a NO_CONTENT error rather than a
            // load.
            val errorType: ErrorType = ErrorType.NO_CONTENT
            presenter.listener.onCategorySeriesError(errorType.code, errorType.message)
        }
    }
}
