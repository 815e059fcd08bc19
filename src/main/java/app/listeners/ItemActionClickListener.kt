/*
 * Handles clicks on entries of a MixedItemAdapter and passes them to that adapter's listener. The
 * private primary constructor stores the holder, adapter, item and clickType. The two public
 * constructors differ only in argument order and in taking a Parcelable or a FreeItem. Types 0 and
 * 1 report a position remapped from the holder's index, together with the item's series or the
 * item itself. Every other type reports the FreeItem's plan.
 */
package app.listeners

import android.os.Parcelable
import android.util.Log
import android.view.View
import com.elsator.android.data.model.FreeItem
import com.elsator.android.views.commonAdapter.MixedItemAdapter

class ItemActionClickListener private constructor(
    clickType: Int,
    holder: MixedItemAdapter.ItemViewHolder,
    adapter: MixedItemAdapter,
    item: Any
) : View.OnClickListener {
    val holder = holder
    val adapter = adapter
    val dataItem = item
    val clickType = clickType

    constructor(
        holder: MixedItemAdapter.ItemViewHolder,
        adapter: MixedItemAdapter,
        item: Parcelable, clickType: Int
    ) : this(clickType, holder, adapter, item)

    constructor(
        adapter: MixedItemAdapter,
        holder: MixedItemAdapter.ItemViewHolder,
        item: FreeItem, clickType: Int
    ) : this(clickType, holder, adapter, item)

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Maps the holder index to the reported position: with 5 items, index 4 gives 0,
                // index 0 gives 2, and index 2 gives 1.
                val position = if (holder.absoluteAdapterPosition == (adapter.items.size - 1)) {
                    0
                } else if (holder.absoluteAdapterPosition == 0) {
                    adapter.items.size - 3
                } else {
                    holder.absoluteAdapterPosition - 1
                }
                // Needs the item to be a FreeItem with a non-null series; otherwise the cast or !!
                // throws.
                adapter.listener.onItemClick(position, (dataItem as FreeItem).series!!)
            }

            1 -> {
                val position = if (holder.absoluteAdapterPosition == (adapter.items.size - 1)) {
                    0
                } else if (holder.absoluteAdapterPosition == 0) {
                    adapter.items.size - 3
                } else {
                    holder.absoluteAdapterPosition - 1
                }
                Log.d("onClick", "-----1")
                // Unlike type 0, this passes the stored item as is, with no cast.
                adapter.listener.onItemClick(position, dataItem)
            }

            2 -> {
                val position = holder.absoluteAdapterPosition
                // Needs a FreeItem whose plan is non-null, or the cast or !! throws.
                adapter.listener.onPlanSelected((dataItem as FreeItem).plan!!)
            }

            else -> {
                val position = holder.absoluteAdapterPosition
                adapter.listener.onPlanSelected((dataItem as FreeItem).plan!!)
            }
        }
    }
}
