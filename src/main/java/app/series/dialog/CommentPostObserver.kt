/*
 * Turns the reply to the add-comment request into a call on the presenter's listener:
 * onCommentAdded with the returned Comment, or onAddCommentError with a code and message.
 */
package app.series.dialog

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.Comment
import retrofit2.Response

class CommentPostObserver(private val presenter: CommentsPresenter) :
        ApiCallback<Response<Comment>>() {

    override fun onSuccess(t: Response<Comment>) {
        val response = t.body()
        // A successful reply with a null body still counts as a failure and is reported with
        // NO_CONTENT's code and message.
        response?.let {
            presenter.listener.onCommentAdded(response)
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
        presenter.listener.onAddCommentError(httpCode, message)
    }
}
