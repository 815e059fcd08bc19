/*
 * Sets offsets for items in a staggered grid. Every item gets right spacing, and items at layout
 * position below 2 also get left spacing. Top spacing goes to the first row when there are 2 to 4
 * spans, and to every position from spanCount on.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredGridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view); // item position
        if(spanCount == 2) {
            if(position == 0 || position == 1) {
                outRect.top = spacing //item top
            }
        } else if(spanCount == 3) {
            if(position == 0 || position == 1 || position == 2) {
                outRect.top = spacing //item top
            }
        } else if(spanCount == 4) {
            if(position == 0 || position == 1 || position == 2 || position == 3) {
                outRect.top = spacing //item top
            }
        }
        // The cast throws unless the parent uses a StaggeredGridLayoutManager.
        val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val spanIndex = params.getSpanIndex();
        val column = position % spanCount; // item column
        val index = params.getViewLayoutPosition()
        val totalOfRowCount = parent.adapter!!.getItemCount();

        // This tests layout position, not span index, so left spacing goes to the first two
        // laid-out items whichever span they land in.
        if (index < 2) {
            outRect.left = spacing;
        }
        outRect.right = spacing;

        if (position >= spanCount) {
            outRect.top = spacing; // item top
        }
    }
}
