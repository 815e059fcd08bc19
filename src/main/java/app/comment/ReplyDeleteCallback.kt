package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/**
 * Callback for reply delete actions that delivers success or error state to the owning presenter.
 *
 * @property actions The [CommentActions] instance that owns this callback.
 */
class ReplyDeleteCallback(val actions: CommentActions) : ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        val body = response.body()

        // Both failure paths go to the shared onDeleteFailed, not to a reply-specific handler; a
        // null body becomes NO_CONTENT.
        if (body != null) {
            actions.listener.onReplyDeleted(body)
        } else {
            val error = ErrorType.NO_CONTENT

            actions.listener.onDeleteFailed(error.code, error.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onDeleteFailed(code, error)
    }
}
