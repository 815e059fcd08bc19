/*
 * Forwards a long press on a comment to the adapter's listener, along with the holder's current
 * position and the comment, and returns true so the press is consumed.
 */
package app.listeners

import android.view.View
import com.elsator.android.data.model.Comment
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.CommentsAdapter

class CommentLongClickListener(
  private val adapter: CommentsAdapter, // outer adapter
  private val item: Comment,            // the comment
  private val holder: BaseListAdapter.BindingViewHolder // the view holder
) : View.OnLongClickListener {

  override fun onLongClick(v: View): Boolean {
    adapter.listener.onItemAction(holder.absoluteAdapterPosition, item)
    return true
  }
}
