/*
 * Timer task that completes a debounced search: the timer fires it on a background thread, and it
 * passes the query to the companion run on the UI thread.
 */
package app.search

import android.app.Activity
import java.util.TimerTask

class SearchDebounceTask(
    @JvmField val fragment: SearchFragment,
    @JvmField val query: String?,
) : TimerTask() {
    companion object {
        // Searches once the query is longer than two characters, otherwise restores the idle state.
        @JvmStatic
        fun run(fragment: SearchFragment, query: String?) {
            // Example: "ab" only resets the state, while "abc" searches page 1.
            if (query.isNullOrBlank() || query.length <= 2) {
                fragment.viewModel.updateState()
            } else {
                SearchFragment.submitSearch(fragment, query, 1, fragment.categorySlug)
            }
        }
    }

    override fun run() {
        if (!this.fragment.isAdded) return
        val activity: Activity = this.fragment.activity ?: return
        activity.runOnUiThread { run(this.fragment, this.query) }
    }
}
