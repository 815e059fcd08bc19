/*
 * Turns the explore request's outcome into presenter listener calls: a body is passed on as
 * loaded, a null body becomes a NO_CONTENT error, and failures pass their code and message
 * through.
 */
package app.explore

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.ExploreApiResponse
import retrofit2.Response

class ExploreCallback(val presenter: ExplorePresenter) : ApiCallback<Response<ExploreApiResponse>>() {
    override fun onSuccess(response: Response<ExploreApiResponse>) {
        response.body()?.let { body ->
            presenter.listener.onExploreLoaded(body)
        } ?: run {
            presenter.listener.onExploreError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        presenter.listener.onExploreError(errorCode, errorMessage)
    }
}
