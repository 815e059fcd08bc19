/*
 * Lets a long-press drag move items of a ContentListAdapter up or down within the same view type.
 * Each step of the drag swaps two neighbouring entries in the adapter's items list and reports the
 * move, so the list order and the rows stay in step. During a swipe gesture the row fades and
 * slides with the finger, and clearView restores full opacity once the gesture ends. The adapter
 * is kept behind the ItemTouchAdapter type and cast back to ContentListAdapter whenever its items
 * are changed.
 */
package com.elsator.android.recyclerviewhelper

import android.graphics.Canvas
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.views.commonAdapter.ContentListAdapter
import java.util.Collections

/**
 * Lets the user long-press and drag items of a ContentListAdapter up or down to reorder its items
 * list.
 */
class AdapterItemTouchCallback(adapter: ContentListAdapter) : ItemTouchHelper.Callback() {

    /**
     * Full opacity. clearView restores it, and the swipe fade counts down from it.
     */
    private val alpha = 1.0f

    /**
     * Kept as the ItemTouchAdapter type, so onMove and onSwiped cast it back to ContentListAdapter
     * to reach items.
     */
    private val adapter: ItemTouchAdapter? = adapter

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Undoes any fade that onChildDraw applied during a swipe, so a recycled row is not left
        // translucent.
        viewHolder.itemView.alpha = alpha
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Zero means no swipe direction is granted.
        val swipeFlags = 0
        val dragFlags: Int
        // Both branches grant UP and DOWN, so the layout manager type only decides whether the
        // debug line is logged.
        if (recyclerView.layoutManager is GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        } else {
            Log.d("swipeFlags", "0 ----------")
            dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The alpha drops with the distance moved: a 400 px wide row swiped to dX = -100 gets
        // alpha 1 - 100/400 = 0.75.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            try {
                val width = viewHolder.itemView.width

                // Set the alpha value based on the remaining view width after swiped
                // In this case I set the viewHolder alpha to = 1 - 'fraction moved'
                viewHolder.itemView.alpha = alpha - (Math.abs(dX) / width)

                // We set the view's position too, with here dX
                viewHolder.itemView.translationX = dX
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Drag and idle states keep the default drawing, which moves the row by dX and dY.
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Rows of different view types never trade places; returning false leaves the dragged row
        // where it is.
        return if (source.itemViewType != target.itemViewType) {
            false
        } else {
            adapter?.let {
                // While the row passes each neighbour, the two adapter positions are swapped, for
                // example 2 and 3, so a long drag becomes a chain of adjacent swaps.
                val sourcePosition = source.adapterPosition
                val targetPosition = target.adapterPosition

                val videoAdapter = it as ContentListAdapter
                Collections.swap(videoAdapter.items, sourcePosition, targetPosition)
                videoAdapter.notifyItemMoved(sourcePosition, targetPosition)
            }

            // True tells ItemTouchHelper that the move was applied.
            true
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter?.let {
            // Removes the entry at the row's current adapter position and notifies the adapter, so
            // the row disappears with the matching animation.
            val swipedPosition = viewHolder.adapterPosition

            (it as ContentListAdapter).let { it2 ->
                it2.items.removeAt(swipedPosition)
                it2.notifyItemRemoved(swipedPosition)
            }
        }
    }
}
