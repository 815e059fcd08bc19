/*
 * Serves two roles from one untyped target: as a swipe-refresh listener it reloads a
 * CategoryFragment from page 1, and as an RxJava Consumer it passes each value to a function
 * target. Each instance works for only one role, since each method casts the target to its own
 * type.
 */
package app.category.ui

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.tracking.AnalyticsLogger
import io.reactivex.functions.Consumer

// Holds either the fragment to refresh or a callback that accept forwards values to
class RefreshHandler(
    private val target: Any
) : SwipeRefreshLayout.OnRefreshListener, Consumer<Any?> {

    override fun onRefresh() {
        // Throws ClassCastException if this handler was built with a function rather than a
        // fragment.
        val fragment = target as CategoryFragment
        fragment.items?.clear()
        val binding = fragment.binding
        // The spinner is turned off at once; the placeholder view then stands in while the reload
        // runs.
        binding.swipeRefresh?.isRefreshing = false
        binding.placeholderView?.visibility = View.VISIBLE
        // Items are cleared and the adapter reset before the page-1 request, so old rows are not
        // shown together with the fresh page.
        fragment.adapter?.reset()
        fragment.viewModel?.loadContent(
            fragment.contentType!!,
            fragment.slug!!,
            1,
            fragment.sourceScreen?.contains("premium") ?: false
        )
        AnalyticsLogger.newEvent("category_refreshed").log()
    }

    override fun accept(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(value)
    }
}
