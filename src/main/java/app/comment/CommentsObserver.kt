package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/** A page of a video's comments: the body goes to onCommentDeleted (the dialog's onCommentsLoaded), a missing body or an error to onCommentDeleteFailed. */
class CommentsObserver(val actions: CommentActions) : ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        val body = response.body()
        if (body != null) {
            actions.listener.onCommentDeleted(body)
        } else {
            actions.listener.onCommentDeleteFailed(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onCommentDeleteFailed(code, error)
    }
}
