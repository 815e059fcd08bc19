/*
 * Reports a favorite request's outcome to the presenter's listener. Successful results are tagged
 * with the action "favorite" so the listener can tell them apart from other video-unit results,
 * such as unfavorite.
 */
package app.category.ui

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import retrofit2.Response

class FavoriteResponseCallback(private val presenter: ContentPresenter) :
    ApiCallback<Response<VideoContentUnitsApiResponse>>() {
    private val action = "favorite"
    override fun onError(errorCode: Int, message: String) {
        presenter.listener.onVideoUnitsError(errorCode, message)
    }

    override fun onSuccess(response: Response<VideoContentUnitsApiResponse>) {
        if (response.body() != null) {
            presenter.listener.onVideoUnitsLoaded(response.body()!!, action)
        } else {
            // A successful response without a body becomes a NO_CONTENT error instead of a load.
            val errorType: ErrorType = ErrorType.NO_CONTENT
            presenter.listener.onVideoUnitsError(errorType.code, errorType.message)
        }
    }
}
