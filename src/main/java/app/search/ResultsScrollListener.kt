package app.search

import androidx.recyclerview.widget.RecyclerView

/**
 * Logs the search results seen once a scroll of the results list settles.
 */
class ResultsScrollListener(private val fragment: SearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.logViewedItems()
        }
    }
}
