/*
 * Handles a click on a series row by reading the holder's current absolute position and taking the
 * item at that index from SeriesAdapter2.items. It reports the index and the item, cast to Series,
 * to the adapter's listener, cast to Top10ItemClickListener.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.top10.Top10ItemClickListener
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter2

/**
 * Passes the clicked series and its position to the adapter's listener.
 * All modes behave the same.
 */
class SeriesClickListener2(
    private val holder: BaseListAdapter.BindingViewHolder,
    private val adapter: SeriesAdapter2,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {

            0 -> {
                val pos = holder.absoluteAdapterPosition
                // NO_POSITION (-1) means the holder is not bound to an adapter position, for
                // example while it is being removed. Returning here keeps -1 from being used as an
                // index into items.
                if (pos == RecyclerView.NO_POSITION) return
                // The element is cast to Series below, so an element of any other type throws
                // ClassCastException.
                val item = adapter.items[pos]
                (adapter.listener as Top10ItemClickListener)
                    .onItemClick(pos, item as Series)
            }

            1 -> {
                val pos = holder.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                val item = adapter.items[pos]
                (adapter.listener as Top10ItemClickListener)
                    .onItemClick(pos, item as Series)
            }

            else -> {
                val pos = holder.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                val item = adapter.items[pos]
                (adapter.listener as Top10ItemClickListener)
                    .onItemClick(pos, item as Series)
            }
        }
    }
}
