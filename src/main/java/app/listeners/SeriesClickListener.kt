/*
 * Reports a tap on a series row to the adapter's listener, giving the row's current position and
 * its Series item, and both modes behave the same way.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.SeriesListAdapter2

class SeriesClickListener(
    private val holder: BaseListAdapter.BindingViewHolder,
    private val adapter: SeriesListAdapter2,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val position = holder.absoluteAdapterPosition
                // Ignores a click on a row that has been removed or not yet laid out, which would
                // otherwise index items with -1.
                if (position == RecyclerView.NO_POSITION) return
                // The item at that position must be a Series, or the cast throws.
                val series = adapter.items[position] as Series
                adapter.listener.onItemClick(position, series)
            }
            else -> {
                val position = holder.absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val series = adapter.items[position] as Series
                adapter.listener.onItemClick(position, series)
            }
        }
    }
}
