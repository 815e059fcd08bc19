/*
 * Reports a save or unsave result to the intro presenter's listener, always tagged with the action
 * string. A successful response calls onActionSuccess. Transport errors forward their code and
 * message. An unsuccessful status is reported as NO_CONTENT through onActionFailed.
 */
package app.series

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class SaveUnSavePresenterObserver(
    private val presenter: SeriesIntroBasePresenter,
    private val action: String,
) : ApiCallback<Response<BasicResponse>>() {
    override fun onError(code: Int, message: String) {
        presenter.listener.onActionFailed(code, message, action)
    }

    override fun onSuccess(response: Response<BasicResponse>) {
        if (response.isSuccessful) {
            presenter.listener.onActionSuccess(action)
        } else {
            presenter.listener.onActionFailed(
                ErrorType.NO_CONTENT.code,
                ErrorType.NO_CONTENT.message,
                action
            )
        }
    }
}
