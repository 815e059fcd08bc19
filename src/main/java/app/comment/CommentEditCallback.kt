package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/**
 * Callback for comment edit actions that delivers the edit result to the presenter.
 *
 * @property actions The [CommentActions] instance that owns this callback.
 * @property position The adapter position of the edited comment.
 */
class CommentEditCallback(val actions: CommentActions, val position: Int) : ApiCallback<Response<CommentReplyBody>>() {

    override fun onSuccess(response: Response<CommentReplyBody>) {
        val body = response.body()
        // A null body goes to onEditFailed with the NO_CONTENT code and message.
        if (body != null) {
            actions.listener.onEditSucceeded(position, body)
        } else {
            val error = ErrorType.NO_CONTENT

            actions.listener.onEditFailed(error.code, error.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onEditFailed(code, error)
    }
}
