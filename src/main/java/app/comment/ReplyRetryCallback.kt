/*
 * Turns a reply response into the same listener calls as the reply load callback: a present body
 * goes to onReplyLoaded, and an empty body, reported as no content, or a request error goes to
 * onReplyLoadFailed, so both failures reach one handler.
 */
package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/**
 * Callback for reply loads that routes errors to the reply-specific failure handler.
 */
class ReplyRetryCallback(val actions: CommentActions) : ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        val body = response.body()

        if (body != null) {
            actions.listener.onReplyLoaded(body)
        } else {
            val error = ErrorType.NO_CONTENT

            actions.listener.onReplyLoadFailed(error.code, error.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onReplyLoadFailed(code, error)
    }
}
