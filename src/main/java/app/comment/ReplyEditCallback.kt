/*
 * Turns a reply edit response into listener calls: a present body goes to onReplyEdited, while an
 * empty body, reported as the no-content error, or a request error goes to onReplyEditFailed; no
 * position is kept, so the body is all the listener receives.
 */
package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/** Handles a reply edit response. */
class ReplyEditCallback(val actions: CommentActions) : ApiCallback<Response<CommentReplyBody>>() {

    override fun onSuccess(response: Response<CommentReplyBody>) {
        val body = response.body()
        if (body != null) {
            actions.listener.onReplyEdited(body)
        } else {
            val error = ErrorType.NO_CONTENT

            actions.listener.onReplyEditFailed(error.code, error.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onReplyEditFailed(code, error)
    }
}
