package app.series.dialog

import com.elsator.android.data.model.Comment
import com.elsator.android.views.commonAdapter.CommentsAdapter

/**
 * The comments sheet's list callbacks: a request for another page loads it; taps on a comment and
 * its actions do nothing in the sheet.
 */
class BaseListAdapter(private val sheet: CommentsBottomSheet) : CommentsAdapter.CommentListener {
    override fun onAction(page: Int) {
        sheet.loadComments(page)
    }

    override fun onVisibilityChanged(shouldShow: Boolean) {}

    override fun onItemClick(position: Int, item: Any) {}

    override fun onItemSelected(comment: Any?) {}

    override fun onCommentAction(comment: Comment?, action: String?) {}

    override fun onItemAction(position: Int, item: Any) {}
}
