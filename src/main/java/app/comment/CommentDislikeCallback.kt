package app.comment

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

/**
 * Callback for comment dislike actions that routes errors to the like-failed handler.
 *
 * @property actions The [CommentActions] instance that owns this callback.
 * @property position The adapter position of the disliked comment.
 */
class CommentDislikeCallback(val actions: CommentActions, val position: Int) : ApiCallback<Response<CommentReplyBody>>() {

    /**
     * Dislikes use the same onLiked/onLikeFailed pair as likes; a null body becomes a NO_CONTENT
     * failure.
     */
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
