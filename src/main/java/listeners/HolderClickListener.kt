package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.CommentsAdapter
import com.elsator.android.views.commonAdapter.UserListAdapter

/**
 * A tap on a list row, reported to the adapter's listener with the row's position at tap time
 * and its item: mode 0 a comment row of CommentsAdapter, mode 4 a user row of UserListAdapter.
 */
class HolderClickListener(
    private val holder: BaseListAdapter.BindingViewHolder,
    private val adapter: BaseListAdapter<*, *>,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = holder.absoluteAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.getItem(position) ?: return
        when (mode) {
            0 -> (adapter as CommentsAdapter).listener.onItemClick(position, item)
            4 -> (adapter as UserListAdapter).listener.onItemClick(position, item)
        }
    }
}
