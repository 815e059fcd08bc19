/*
 * Turns a reply load response into listener calls: a present body goes whole to onReplyLoaded, and
 * an empty body, reported with the no-content error, or a request error with its code and text
 * goes to onReplyLoadFailed.
 */
package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/** Handles a reply load response. */
class ReplyLoadCallback(val actions: CommentActions) : ApiCallback<Response<CommentReplyBody>>() {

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
