package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/** Result of posting a comment on a video: the body goes to onCommentAdded, a missing body or an error to onCommentAddFailed. */
class AddCommentObserver(val actions: CommentActions) : ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        val body = response.body()
        if (body != null) {
            actions.listener.onCommentAdded(body)
        } else {
            actions.listener.onCommentAddFailed(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onCommentAddFailed(code, error)
    }
}
