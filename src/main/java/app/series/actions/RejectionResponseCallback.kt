/*
 * Turns a rejection-reasons API response into presenter callbacks: a response with no reasons
 * becomes a NO_CONTENT error, a non-empty list is passed on, and call errors pass through with
 * their own code and message.
 */
package app.series.actions

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.SeriesRejectionApiResponse
import retrofit2.Response

class RejectionResponseCallback(private val presenter: RejectionReasonsPresenter) :
    ApiCallback<Response<SeriesRejectionApiResponse>>() {
    override fun onResponse(t: Response<SeriesRejectionApiResponse>) {

        // isNullOrEmpty also covers a null body, so the non-null assertion below only runs when
        // the list has at least one item.
        if (t.body()?.reasons.isNullOrEmpty()) {
            presenter.callback.onError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        } else {
            presenter.callback.onReasonsLoaded(t.body()?.reasons!!)
        }
    }

    override fun onError(errorCode: Int, message: String) {
        presenter.callback.onError(errorCode, message)
    }

}
