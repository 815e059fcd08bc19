package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/**
 * Callback for comment fetch actions that delivers the updated comment to the presenter.
 *
 * @property actions The [CommentActions] instance that owns this callback.
 */
class CommentFetchCallback(val actions: CommentActions) : ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        // Success needs the body's comment, not just a body; a missing body and a missing comment
        // both become NO_CONTENT load failures.
        if (response.body()?.comment != null) {
            actions.listener.onCommentLoaded(response.body()?.comment!!)
        } else {
            val error = ErrorType.NO_CONTENT

            actions.listener.onCommentLoadFailed(error.code, error.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onCommentLoadFailed(code, error)
    }
}
