/*
 * Decides what a tap on a video row means. While the adapter's selection cache is non-empty, the
 * tap toggles the row's selection, and otherwise it reports an ordinary item click with the bound
 * item and layoutResId.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.data.model.VideoContentUnit

class VideoSelectClickListener(
  private val videoQueueAdapter: VideoRowAdapter,
  private val holder: VideoRowAdapter.VideoViewHolder,
  private val layoutResId: Int,
  private val dataItem: VideoContentUnit
) : View.OnClickListener {

  override fun onClick(view: View) {
    val cacheSize = videoQueueAdapter.cache.size
    if (cacheSize > 0) {
      // Call onItemSelected from here.
      val position = holder.absoluteAdapterPosition
      if (position == RecyclerView.NO_POSITION) return
      // The item is read at the holder's current position, not the one captured at bind time, and
      // the listener hears the new count before the row redraws.
      val item = videoQueueAdapter.items[position] as VideoContentUnit
      if (videoQueueAdapter.cache.containsKey(item.id)) {
        item.isSelected = false
        videoQueueAdapter.cache.remove(item.id)
      } else {
        item.isSelected = true
        videoQueueAdapter.cache[item.id!!] = layoutResId
      }
      val selectedCount = videoQueueAdapter.cache.size
      val listener = videoQueueAdapter.listener
      listener.onItemSelected(item, selectedCount)
      videoQueueAdapter.notifyItemChanged(position, "selection_in_progress")
    } else {
      // Call onItemClick from here.
      val listener =videoQueueAdapter.listener
      val item = dataItem
      listener.onItemClick(item, layoutResId)
    }
  }
}
