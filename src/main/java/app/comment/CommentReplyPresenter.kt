/*
 * Sits between the comment API callbacks and the content fragment. It owns a CommentActions whose
 * listener is itself, so every result a callback reports comes here and is passed on unchanged to
 * the fragment. It also starts two requests, hiding a comment and hiding a reply, each sent with
 * the status "hidden" on an IO thread and observed on the main thread. Their subscriptions are
 * added to the actions' disposable holder. Without a network, each reports a connection-off
 * failure at once and makes no API call.
 */
package app.comment

import app.billing.BaseViewModel
import app.billing.ContentFragment
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.Reply
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter for the comment reply panel; forwards all [CommentActions] results to the fragment.
 *
 * @param fragment The [ContentFragment] that implements [CommentActions.CommentActionListener].
 */
class CommentReplyPresenter(fragment: ContentFragment) : BaseViewModel(), CommentActions.CommentActionListener {

    /**
     * Built with this presenter as its listener, so callbacks created from these actions report
     * back here before anything reaches the fragment.
     */
    val actions = CommentActions(this)
    /**
     * The cast throws ClassCastException during construction if the fragment does not implement
     * the listener interface; every override below forwards to it.
     */
    val listener = fragment as CommentActions.CommentActionListener

    override fun onCommentLoaded(comment: Comment) {
        listener.onCommentLoaded(comment)
    }

    override fun onCommentLoadFailed(code: Int, error: String) {
        listener.onCommentLoadFailed(code, error)
    }

    override fun onCommentHidden(comment: Comment, position: Int) {
        listener.onCommentHidden(comment, position)
    }

    override fun onPostLoaded(response: CommunityPostApiResponse) {
        listener.onPostLoaded(response)
    }

    override fun onPostFailed(code: Int, error: String) {
        listener.onPostFailed(code, error)
    }

    override fun onLiked(position: Int, response: CommentReplyBody) {
        listener.onLiked(position, response)
    }

    override fun onLikeFailed(code: Int, error: String) {
        listener.onLikeFailed(code, error)
    }

    override fun onEditSucceeded(position: Int, response: CommentReplyBody) {
        listener.onEditSucceeded(position, response)
    }

    override fun onEditFailed(code: Int, error: String) {
        listener.onEditFailed(code, error)
    }

    override fun onDeleteFailed(code: Int, error: String) {
        listener.onDeleteFailed(code, error)
    }

    override fun onHideFailed(code: Int, error: String) {
        listener.onHideFailed(code, error)
    }

    override fun onReportFailed(code: Int, error: String) {
        listener.onReportFailed(code, error)
    }

    override fun onCommentDeleted(response: CommentReplyBody) {
        listener.onCommentDeleted(response)
    }

    override fun onCommentDeleteFailed(code: Int, error: String) {
        listener.onCommentDeleteFailed(code, error)
    }

    override fun onReplyEdited(response: CommentReplyBody) {
        listener.onReplyEdited(response)
    }

    override fun onReplyEditFailed(code: Int, error: String) {
        listener.onReplyEditFailed(code, error)
    }

    override fun onReplyDeleted(response: CommentReplyBody) {
        listener.onReplyDeleted(response)
    }

    override fun onReplyLoaded(response: CommentReplyBody) {
        listener.onReplyLoaded(response)
    }

    override fun onReplyLoadFailed(code: Int, error: String) {
        listener.onReplyLoadFailed(code, error)
    }

    override fun onReplyHidden(reply: Reply, position: Int, replyIndex: Int) {
        listener.onReplyHidden(reply, position, replyIndex)
    }

    override fun onReplyHideFailed(code: Int, error: String) {
        listener.onReplyHideFailed(code, error)
    }

    /**
     * Overriding the interface default means the fragment's own onReported is called, rather than
     * this presenter going straight to onCommentsReset.
     */
    override fun onReported(message: String) {
        listener.onReported(message)
    }

    /**
     * Hides a model-based comment.
     *
     * @param commentId The comment ID.
     * @param position The comment's adapter position.
     */
    fun commentHide(commentId: Int, position: Int) {
        if (NetworkUtils.isNetworkAvailable(actions.appContext)) {
            // The position travels inside the callback, so when onCommentHidden arrives the
            // fragment learns which row changed.
            actions.disposable.addDisposable(
                actions.api.hideComment(commentId, LikeDislikeRequestBody("hidden"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CommentHideCallback(actions, position))
            )
        } else {
            // Offline, the hide fails through the same handler the callback uses for request
            // errors, so the fragment sees one failure path either way.
            val error = ErrorType.CONNECTION_OFF
            actions.listener.onHideFailed(error.code, error.message)
        }
    }

    /**
     * Hides a reply.
     *
     * @param replyId The reply ID.
     * @param commentIndex The parent comment's adapter position.
     * @param replyIndex The reply's adapter position within the parent.
     */
    fun replyHide(replyId: Int, commentIndex: Int, replyIndex: Int) {
        if (NetworkUtils.isNetworkAvailable(actions.appContext)) {
            // Both indexes ride in the callback: commentIndex locates the parent row and
            // replyIndex the reply inside it. For example, 3 and 0 mean the first reply under the
            // fourth comment.
            actions.disposable.addDisposable(
                actions.api.hideReply(replyId, LikeDislikeRequestBody("hidden"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ReplyHideCallback(actions, commentIndex, replyIndex))
            )
        } else {
            // As with comments, no request is made offline, and the failure uses onReplyHideFailed
            // so reply failures stay apart from comment failures.
            val error = ErrorType.CONNECTION_OFF
            actions.listener.onReplyHideFailed(error.code, error.message)
        }
    }
}
