/*
 * Handles long presses on video rows by toggling an item in or out of an adapter's selection map
 * keyed by video id, then reporting the new selection count to the adapter's listener. A
 * viewTypeId of 0 handles VideoRowAdapter rows, and any other value handles VideoListAdapter rows.
 * Both branches return true, so the press is always consumed.
 */
package app.listeners

import android.view.View
import com.elsator.android.data.model.VideoContentUnit

class AdapterLongClickListener(
  private val arg1: Any,
  private val arg2: Any,
  private val layoutResId: Int,
  private val viewTypeId: Int
) : View.OnLongClickListener {

  override fun onLongClick(v: View): Boolean {
    when (viewTypeId) {
      0 -> {
        val videoQueueAdapter = arg2 as VideoRowAdapter
        val holder = arg1 as VideoRowAdapter.VideoViewHolder
        val position = holder.absoluteAdapterPosition
        // A holder that is no longer bound gives a negative position, and the press is then
        // consumed with no change.
        if (position < 0) return true
        val item = videoQueueAdapter.items[position] as VideoContentUnit
        if (videoQueueAdapter.cache.containsKey(item.id)) {
          item.isSelected = false
          videoQueueAdapter.cache.remove(item.id)
        } else {
          item.isSelected = true
          // The map value is the layoutResId given at construction. For example, with two ids
          // already stored, selecting a third passes a count of 3 to onItemSelected.
          videoQueueAdapter.cache[item.id!!] = layoutResId
        }
        videoQueueAdapter.notifyItemChanged(position, "selection_in_progress")
        val cacheItems = videoQueueAdapter.cache
        val selectedItemsCount = cacheItems.size
        val listener = videoQueueAdapter.listener
        listener.onItemSelected(item, selectedItemsCount)
        return true
      }

      else -> {
        val adapter = arg1 as VideoListAdapter
        val viewHolder = arg2 as VideoListAdapter.VideoViewHolder

        // Selection works only when the environment is "preprod", and deleted or already-selected
        // items are skipped.
        if (adapter.environment == "preprod") {
          val position = viewHolder.absoluteAdapterPosition
          val item = adapter.items[position] as VideoContentUnit

          if (!item.isDeleted && !item.isSelected) {
            val items = adapter.selectedPositions
            if (items.containsKey(item.id)) {
              item.isSelected = false
              items.remove(item.id)
            } else {
              item.isSelected = true
              items[item.id!!] = layoutResId
            }
            val selection = items.size
            val listener = adapter.onAction
            listener.invoke(
              selection,
              -1004,
              null
            )
            adapter.notifyItemChanged(position)
          }
        }
        // Return true to consume the long click event
        return true
      }
    }

  }
}
