package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/**
 * Callback for reply hide actions that delivers the updated reply, its comment position, and reply index.
 *
 * @property actions The [CommentActions] instance that owns this callback.
 * @property position The adapter position of the parent comment.
 * @property replyIndex The index of the hidden reply within the parent comment.
 */
class ReplyHideCallback(val actions: CommentActions, val position: Int, val replyIndex: Int) : ApiCallback<Response<CommentReplyBody>>() {
    /**
     * Both indices come from the caller and are handed back as given. Success needs the body's
     * reply; a missing body or reply becomes a NO_CONTENT hide failure.
     */
    override fun onSuccess(response: Response<CommentReplyBody>) {
        if (response.body()?.reply != null) {
            actions.listener.onReplyHidden(response.body()?.reply!!, position, replyIndex)
        } else {
            val error = ErrorType.NO_CONTENT
            actions.listener.onReplyHideFailed(error.code, error.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onReplyHideFailed(code, error)
    }
}
