package app.comment

import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.Reply
import app.billing.AppSettings

/**
 * Holds the listener that receives the results of the comment API calls.
 *
 * @property listener The [CommentActionListener] implemented by the owning presenter.
 */
class CommentActions(val listener: CommentActionListener) : AppSettings() {
    val disposableManager get() = cache
    val disposable get() = cache

    /**
     * Callback interface for all comment API result events.
     */
    interface CommentActionListener {
        /**
         * Success events carry the server body. Failure events carry a code and a message, taken
         * from the server error or from an ErrorType such as NO_CONTENT or CONNECTION_OFF.
         */
        fun onLiked(position: Int, response: CommentReplyBody)
        fun onLikeFailed(code: Int, error: String)

        fun onEditSucceeded(position: Int, response: CommentReplyBody)
        fun onEditFailed(code: Int, error: String)

        fun onDeleteFailed(code: Int, error: String)
        fun onHideFailed(code: Int, error: String) = onCommentHideFailed(code, error)
        fun onReportFailed(code: Int, error: String)

        fun onCommentDeleted(response: CommentReplyBody) = onCommentsLoaded(response)
        fun onCommentDeleteFailed(code: Int, error: String)

        fun onReplyEdited(response: CommentReplyBody)
        fun onReplyEditFailed(code: Int, error: String)
        fun onReplyDeleted(response: CommentReplyBody)
        fun onReplyLoaded(response: CommentReplyBody)
        fun onReplyLoadFailed(code: Int, error: String)
        /**
         * position is the parent comment's adapter row; replyIndex is the reply's place within
         * that comment.
         */
        fun onReplyHidden(reply: Reply, position: Int, replyIndex: Int)
        fun onReplyHideFailed(code: Int, error: String)

        fun onCommentLoaded(comment: Comment)
        fun onCommentLoadFailed(code: Int, error: String)
        fun onCommentHidden(comment: Comment, position: Int)

        fun onPostLoaded(response: CommunityPostApiResponse)
        fun onPostFailed(code: Int, error: String)

        fun onReported(message: String) = onCommentsReset(message)

        /**
         * The names the comment dialog takes these results by: a page of comments, a failed hide,
         * and a report, after which the list is loaded again.
         */
        fun onCommentsLoaded(response: CommentReplyBody) {}
        fun onCommentHideFailed(code: Int, error: String) {}
        fun onCommentsReset(message: String) {}

        /**
         * Results of posting from the comment dialog: a comment or reply on a video, a community
         * post or a series. The dialog shows what was added; a failure shows its message.
         */
        fun onCommentAdded(response: CommentReplyBody) {}
        fun onCommentAddFailed(code: Int, error: String) {}
        fun onReplyAdded(response: CommentReplyBody) {}
        fun onReplyAddFailed(code: Int, error: String) {}
        fun onSeriesCommentAddFailed(code: Int, error: String) = onCommentAddFailed(code, error)
        fun onSeriesReplyAddFailed(code: Int, error: String) = onReplyAddFailed(code, error)
    }
}
