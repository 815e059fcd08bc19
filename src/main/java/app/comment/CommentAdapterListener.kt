/*
 * Routes events from the comment list adapter back to the owning dialog. A paging request loads
 * that page, and an item action opens share options with a callback bound to the item and its
 * position. A comment action on a community comment sends a like or dislike request on an IO
 * thread, and its result comes back on the main thread through a fetch callback. Its subscription
 * is kept in the presenter's actions.
 */
package app.comment

import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.views.commonAdapter.CommentsAdapter
import app.error.ErrorType
import app.error.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Wires the comment list adapter back to the dialog fragment.
 *
 * @property fragment The [CommentDialogFragment] that owns this listener.
 */
class CommentAdapterListener(val fragment: CommentDialogFragment) : CommentsAdapter.CommentListener {

    override fun onVisibilityChanged(shouldShow: Boolean) {
    }

    override fun onAction(page: Int) {
        fragment.loadComments(page)
    }

    override fun onItemClick(position: Int, item: Any) {
    }

    override fun onItemAction(position: Int, item: Any) {
        fragment.showShareOptions(item, ShareOptionsCallback(fragment, item, position))
    }

    override fun onCommentAction(comment: Comment?, action: String?) {
        if (fragment.commentType.equals("community", ignoreCase = true)) {
            val viewModel = fragment.viewModel
            if (viewModel != null) {
                val commentId = comment?.commentId!!
                // The verb comes from the comment's current isLiked flag: true sends "like", while
                // false or null sends "dislike".
                val likeAction = if (comment.isLiked == true) "like" else "dislike"
                val actions = viewModel.actions
                if (NetworkUtils.isNetworkAvailable(actions.appContext)) {
                    actions.disposable.addDisposable(
                        actions.api.communityLikeDislikeComment(commentId, LikeDislikeRequestBody(likeAction))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(CommentFetchCallback(actions))
                    )
                } else {
                    // With no network, no request is made, and the failure goes to the same
                    // load-failed handler the fetch callback uses for request errors.
                    val error = ErrorType.CONNECTION_OFF
                    actions.listener.onCommentLoadFailed(error.code, error.message)
                }
            }
        } else if (fragment.viewModel != null) {
            // Other comment types send no request; only the comment id is required
            comment?.commentId!!
        }
    }

    override fun onItemSelected(item: Any?) {
    }
}
