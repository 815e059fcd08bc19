/*
 * Forwards grid clicks to the history adapter's listener, only for Series items, adding the outer
 * row's absolute adapter position next to the item's own index.
 */
package app.history

import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.BaseListAdapter.BindingViewHolder
import com.elsator.android.views.commonAdapter.ProgrammedSeriesAdapter

class PreviouslyWatchedClickListener(private val adapter: WatchHistoryAdapter, private val holder: BindingViewHolder) : ProgrammedSeriesAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, item: Any) {
        if (item is Series) adapter.listener.onSeriesClicked(item, position, holder.absoluteAdapterPosition)
    }
}
