/*
 * Turns a like or dislike response into listener calls tagged with the comment's adapter position:
 * a body goes to onLiked with that position, and an empty body, reported as no content, or a
 * request error goes to onLikeFailed.
 */
package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/** Handles a like/dislike response for the comment at [position] in the adapter. */
class CommentLikeCallback(val actions: CommentActions, val position: Int) : ApiCallback<Response<CommentReplyBody>>() {

    override fun onSuccess(response: Response<CommentReplyBody>) {
        val body = response.body()

        if (body != null) {
            actions.listener.onLiked(position, body)
        } else {
            val error = ErrorType.NO_CONTENT

            actions.listener.onLikeFailed(error.code, error.message)
        }
    }

    override fun onError(code: Int, error: String) {
        actions.listener.onLikeFailed(code, error)
    }
}
