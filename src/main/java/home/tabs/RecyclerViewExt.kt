package home.tabs

import androidx.recyclerview.widget.RecyclerView

/**
 * Used to smoothly scroll to the position
 *
 * @param position position where the recycler view has to scroll
 * @param snapPreference snap preference - the position in which the approximated target view
 * will be positioned: start, end or any of the recycler view
 */
fun RecyclerView.smoothScrollToPosition(position: Int, snapPreference: Int = -1) {
    // The default -1 equals LinearSmoothScroller.SNAP_TO_START, so the target aligns to the start
    // edge.
    val smoothScroller = SnapScroller(snapPreference, context).apply {
        targetPosition = position
    }
    // Nothing scrolls when no layout manager is attached.
    layoutManager?.startSmoothScroll(smoothScroller)
}
