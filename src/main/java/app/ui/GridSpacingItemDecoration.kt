/*
 * Sets grid item offsets so spacing is split between neighbouring columns. With includeEdge, the
 * outer edges also get a full gap; without it, only inner gaps appear.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val header: String?,
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view); // item position
        // Only span counts 2, 3 and 4 give the first row top spacing, and with 4 spans a non-null
        // header skips it.
        if(spanCount == 2) {
            if(position == 0 || position == 1) {
                outRect.top = spacing //item top
            }
        } else if(spanCount == 3) {
            if(position == 0 || position == 1 || position == 2) {
                outRect.top = spacing //item top
            }
        } else if(spanCount == 4) {
            if(header == null && (position == 0 || position == 1 || position == 2 || position == 3)) {
                outRect.top = spacing //item top
            }
        }
        val column = position % spanCount; // item column

        if (includeEdge) {
            // For example, spacing 12 and span 3 give column 0 left 12, right 4; column 1 left 8,
            // right 8; column 2 left 4, right 12. Each inner gap totals 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {

                outRect.top = spacing; // item top
            }
        }
    }
}
