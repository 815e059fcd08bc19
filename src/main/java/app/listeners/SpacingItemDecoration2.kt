/*
 * Sets vertical spacing between list rows: left, right and bottom offsets are zero. Header rows
 * (RecyclerHeaderBinding) always get the top gap, and other rows get it only from adapter position
 * 2 on. With top = 16, positions 0 and 1 get 0 and position 2 gets 16.
 */
package app.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerContentBinding
import app.databinding.RecyclerHeaderBinding

class SpacingItemDecoration2(private val top: Int) : RecyclerView.ItemDecoration() {
    private val left = 0
    private val right = 0
    private val bottom = 0
    private val lastBottom = 0
    private val firstTop = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = left
        outRect.right = right
        var isSkippable = false

        // Only BaseViewHolder subclasses are inspected; other holders are treated as ordinary
        // rows.
        val holder: RecyclerView.ViewHolder? = parent.getChildViewHolder(view)
        // Content rows whose title tag reads "top_10_series_v4" skip the bottom assignment and
        // keep what super.getItemOffsets set.
        if (holder is BaseViewHolder) {
            val b = holder.binding
            if (b is RecyclerContentBinding) {
                if (b.title.tag != null && b.title.tag!!.toString() == "top_10_series_v4") {
                    isSkippable = true
                }
            }
        }

        if (!isSkippable) {
            if (lastBottom != 0) {
                if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                    outRect.bottom = lastBottom
                } else {
                    outRect.bottom = bottom
                }
            } else {
                outRect.bottom = bottom
            }
        }

        if (holder is BaseViewHolder) {
            val b = holder.binding
            if (b is RecyclerHeaderBinding) {
                outRect.top = top
                return
            }
        }

        // A view without an adapter position (NO_POSITION) falls through to the top gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = firstTop
        } else if (parent.getChildAdapterPosition(view) == 1) {
            outRect.top = firstTop
        } else {
            outRect.top = top
        }
    }
}
