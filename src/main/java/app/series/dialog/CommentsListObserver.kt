/*
 * Turns the reply to the comment-list request into a call on the presenter's listener:
 * onCommentsLoaded with the parsed page, or onCommentsError with a code and message.
 */
package app.series.dialog

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentsApiResopnse
import retrofit2.Response

class CommentsListObserver(private val presenter: CommentsPresenter) :
        ApiCallback<Response<CommentsApiResopnse>>() {

    override fun onSuccess(t: Response<CommentsApiResopnse>) {
        val response = t.body()
        // A successful reply with a null body is reported with NO_CONTENT's code and message, so
        // onCommentsLoaded is only called with a non-null response.
        response?.let {
            presenter.listener.onCommentsLoaded(response)
        } ?: run {
            goOnError(ErrorType.NO_CONTENT)
        }
    }

    override fun onError(code: Int, message: String) {
        goOnError(code, message)
    }

    private fun goOnError(e: ErrorType) {
        goOnError(e.code, e.message)
    }

    private fun goOnError(httpCode: Int, message: String) {
        presenter.listener.onCommentsError(httpCode, message)
    }
}
