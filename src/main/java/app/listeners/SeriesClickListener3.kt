/*
 * Forwards a click on a series row to the adapter's listener, passing the row's position and its
 * Series item.
 */
package app.listeners

import android.view.View
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.SeriesTypeAdapter

class SeriesClickListener3(
    private val holder: BaseListAdapter.BindingViewHolder,
    private val adapter: SeriesTypeAdapter,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both mode branches run the same lookup and callback.
        when (mode) {
            0 -> {
                holder.let {
                    val position = it.absoluteAdapterPosition
                    // A negative position means the holder is not bound to an adapter row, so the
                    // lambda ends with no callback and the click is ignored.
                    if (position < 0) return@let
                    val series = adapter.items[position] as Series
                    adapter.listener.onItemClick(position, series)
                }
            }
            else -> {
                holder.let {
                    val position = it.absoluteAdapterPosition
                    if (position < 0) return@let
                    val series = adapter.items[position] as Series
                    adapter.listener.onItemClick(position, series)
                }
            }
        }
    }
}
