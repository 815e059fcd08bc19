/*
 * Passes strip clicks to the history adapter's listener, only for Series items, with the tapped
 * index and the outer row's absolute adapter position.
 */
package app.history

import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.BaseListAdapter.BindingViewHolder
import com.elsator.android.views.commonAdapter.SeriesTypeAdapter

class WatchedSeriesClickListener(private val adapter: WatchHistoryAdapter, private val holder: BindingViewHolder): SeriesTypeAdapter.SeriesTypeListener {
    override fun onItemClick(position: Int, item: Any) {
        if (item is Series) adapter.listener.onSeriesClicked(item, position, holder.absoluteAdapterPosition)
    }

}
