package app.home.chips

import androidx.recyclerview.widget.RecyclerView

/**
 * Checks which series of the section came into view once its nested list stops scrolling.
 */
class CategorySeriesScrollListener(
    private val viewHolder: CategorySeriesViewHolder
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            viewHolder.trackVisibility()
        }
    }
}
