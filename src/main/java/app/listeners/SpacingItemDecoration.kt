/*
 * Sets each child's offsets in getItemOffsets: every item gets the four fixed margins, then
 * spacing is added only on the side facing an earlier neighbour, so the first item, column or row
 * gets none.
 */
package app.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the left, top, right and bottom offsets, and puts horizontalSpacing between
 * neighbours in a row and verticalSpacing between rows (a grid gets both).
 */
class SpacingItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
        val position = parent.getChildAdapterPosition(view)
        // A child being removed has no adapter position and keeps only the base margins.
        if (position == RecyclerView.NO_POSITION) return
        // GridLayoutManager is a LinearLayoutManager, so it must be matched first or grids would
        // take the linear branch.
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val span = lm.spanCount
                // E.g. with span 3, positions 1, 2, 4 and 5 gain left spacing while 0 and 3 start
                // rows; positions from 3 on gain top spacing.
                if (position % span != 0) outRect.left += horizontalSpacing
                if (position >= span) outRect.top += verticalSpacing
            }
            is LinearLayoutManager -> if (position > 0) {
                if (lm.orientation == RecyclerView.HORIZONTAL) outRect.left += horizontalSpacing
                else outRect.top += verticalSpacing
            }
        }
    }
}
