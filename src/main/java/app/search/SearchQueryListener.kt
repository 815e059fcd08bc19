/*
 * Reacts to typing in a SearchView. Submitting logs an analytics search event and clears focus.
 * Each text change clears the current results and restarts a timer, so a search is scheduled only
 * 500 ms after the last non-blank change.
 */
package app.search

import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import app.tracking.AnalyticsLogger
import java.util.Timer

class SearchQueryListener(
    @JvmField val fragment: SearchFragment,
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        val event = AnalyticsLogger.newEvent("search")
        event.putParam("status", "search-submit-clicked")
        event.putParam("query", query)
        event.log()
        SearchFragment.clearSearchFocus(this.fragment)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText != null && newText.length != 0) {
            this.fragment.binding.placeholderView.visibility = View.GONE
            this.fragment.releaseAdapter()
        }
        Log.d("onQueryTextChange", "-----------1")
        // A cancelled Timer cannot schedule again, so a new one replaces it; cancelling the old
        // one drops any pending debounce task.
        this.fragment.timer?.cancel()
        this.fragment.timer = Timer()
        // Empties and detaches the current result adapter so old results disappear while the user
        // types.
        if (this.fragment.stateHolder != null) {
            this.fragment.binding.recyclerView.recycledViewPool.clear()
            val stateHolder = this.fragment.stateHolder
            if (stateHolder != null) {
                stateHolder.items.clear()
                stateHolder.notifyDataSetChanged()
            }
            this.fragment.binding.recyclerView.adapter = null
            this.fragment.stateHolder = null
        }

        // Debounce: the search runs only if no further text arrives within 500 ms.
        if (newText != null && !newText.isBlank()) {
            this.fragment.timer?.schedule(
                SearchDebounceTask(this.fragment, newText),
                500L
            )
        }
        // False leaves the SearchView's default handling in place.
        return false
    }
}
