package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/**
 * Callback for comment hide actions that delivers the updated comment and its position to the presenter.
 *
 * @property actions The [CommentActions] instance that owns this callback.
 * @property position The adapter position of the hidden comment.
 */
class CommentHideCallback(val actions: CommentActions, val position: Int) : ApiCallback<Response<CommentReplyBody>>() {
    /**
     * position is handed back unchanged so the listener can update that row. Success needs the
     * body's comment; otherwise onHideFailed gets NO_CONTENT.
     */
    override fun onSuccess(response: Response<CommentReplyBody>) {
        if (response.body()?.comment != null) {
            actions.listener.onCommentHidden(response.body()?.comment!!, position)
        } else {
            val error = ErrorType.NO_CONTENT

            actions.listener.onHideFailed(error.code, error.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onHideFailed(code, error)
    }
}
