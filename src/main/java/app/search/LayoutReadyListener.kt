/*
 * Logs the viewed search results once, after the results list is next laid out, then removes
 * itself so later layouts do not log again.
 */
package app.search

import android.view.ViewTreeObserver

class LayoutReadyListener(private val fragment: SearchFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.logViewedItems()
        // Unregistering here keeps the logging to one run per registration; without it every later
        // layout pass would log the items again.
        fragment.binding.resultsRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
