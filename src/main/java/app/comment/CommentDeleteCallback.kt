/*
 * Turns a comment delete response into listener calls: a present body goes to onCommentDeleted,
 * which by default hands it on as a loaded page, while an empty body or a request error goes to
 * onCommentDeleteFailed.
 */
package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/** Handles a comment delete response. */
class CommentDeleteCallback(val actions: CommentActions) : ApiCallback<Response<CommentReplyBody>>() {

    override fun onSuccess(response: Response<CommentReplyBody>) {
        val body = response.body()

        if (body != null) {
            actions.listener.onCommentDeleted(body)
        } else {
            val error = ErrorType.NO_CONTENT

            actions.listener.onCommentDeleteFailed(error.code, error.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onCommentDeleteFailed(code, error)
    }
}
