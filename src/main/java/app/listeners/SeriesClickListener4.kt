/*
 * Click listener for a series list row that looks up the Series at the holder's current position
 * and forwards both to the adapter's listener. Modes 0 and 1 and any other value run the same
 * steps.
 */
package app.listeners

import android.view.View
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.SeriesListAdapter
import mivavik.listeners.InnerTabItemListener

class SeriesClickListener4(holder: BaseListAdapter.BindingViewHolder, adapter: SeriesListAdapter, mode: Int) :
    View.OnClickListener {
    val holder: BaseListAdapter.BindingViewHolder
    val adapter: SeriesListAdapter
    val mode: Int

    init {
        this.holder = holder
        this.adapter = adapter
        this.mode = mode
    }

    public override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The position is read at click time; a negative value (NO_POSITION) means the
                // holder no longer maps to an item, so the click is dropped.
                val position: Int = holder.getAbsoluteAdapterPosition()
                if (position < 0) return
                // The adapter's items must hold a Series here and its listener must be an
                // InnerTabItemListener, or the casts throw.
                val s: Series = adapter.items.get(position) as Series
                (adapter.listener as InnerTabItemListener).onItemClick(position, s)
            }

            1 -> {
                val position: Int = holder.getAbsoluteAdapterPosition()
                if (position < 0) return
                val s: Series = adapter.items.get(position) as Series
                (adapter.listener as InnerTabItemListener).onItemClick(position, s)
            }

            else -> {
                val position: Int = holder.getAbsoluteAdapterPosition()
                if (position < 0) return
                val s: Series = adapter.items.get(position) as Series
                (adapter.listener as InnerTabItemListener).onItemClick(position, s)
            }
        }
    }
}
