/*
 * Handles clicks on a comment row for CommentsAdapter: mode 0 passes the comment to the adapter's
 * listener as a selection, and any other mode updates the like state through the adapter, then
 * reports it as a comment action.
 */
package app.listeners

import android.view.View
import com.elsator.android.data.model.Comment
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.CommentsAdapter

class CommentActionClickListener(
    private val adapter: CommentsAdapter,
    private val holder: BaseListAdapter.BindingViewHolder,
    private val dataItem: Comment,
    private val mode: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        val item = dataItem
        val adapter = adapter
        val holder = holder

        when (mode) {

            0 -> {

                holder.absoluteAdapterPosition
                adapter.listener.onItemSelected(item)
            }
            else -> {

                val commentItem = item as Comment
                adapter.updateLikeState(holder, commentItem, true)
                holder.absoluteAdapterPosition
                // This is read after updateLikeState, so it reflects whatever isLiked that call
                // left: "like" when true, null when false or null.
                val action: String? = if (commentItem.isLiked == true) "like" else null
                adapter.listener.onCommentAction(
                    commentItem,
                    action
                )
            }
        }
    }
}
