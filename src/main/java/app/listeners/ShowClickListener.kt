/*
 * Click handler built for one show and its row holder that forwards the tap to the owning
 * SelectableShowAdapter through onItemClick.
 */
package app.listeners

import android.view.View
import com.elsator.android.data.model.Show

class ShowClickListener(
    private val owner: SelectableShowAdapter,
    private val show: Show,
    private val holder: SelectableShowAdapter.SelectableShowViewHolder,
    private val clickType: Int
): View.OnClickListener {

    // Every click type passes the show and its position to the adapter's listener.
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // The position is read at click time, so it follows moves since binding, and it is
                // RecyclerView.NO_POSITION once the holder is no longer in the adapter.
                owner.onItemClick(holder.absoluteAdapterPosition, show)
            }
            1 -> {
                owner.onItemClick(holder.absoluteAdapterPosition, show)
            }
            else -> {
                owner.onItemClick(holder.absoluteAdapterPosition, show)
            }
        }
    }
}
