/*
 * Requests the next page of category items when the list is scrolled near its end, using the
 * fragment's isLoading flag to keep a single request in flight.
 */
package app.category.ui

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

class CategoryScrollListener(private val fragment: CategoryFragment2) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        fragment.binding.let {
            if (it.recyclerView.adapter != null && (it.recyclerView.adapter?.itemCount?:0)  >0) {
                // Any exception during measuring, such as there being no last child, is swallowed,
                // and this scroll event is ignored.
                try {
                    val totalContentHeight =
                        if (it.ctaContainer.visibility == View.VISIBLE) it.ctaContainer.height else 0
                    // Distance from the last child's bottom to the visible bottom, less the height
                    // of a visible CTA: bottom 1900, height 1800, scrollY 0 and a 120 CTA give
                    // 220, so no load yet.
                    val endReached =
                        it.recyclerView.getChildAt(it.recyclerView.childCount - 1).bottom -
                                (it.recyclerView.height + it.recyclerView.scrollY - totalContentHeight)
                    Log.d("rcvDiff", endReached.toString())
                    // 30 pixels or less counts as reaching the end.
                    if (endReached <= 30) {
                        Log.d(
                            "rcvDiff",
                            "$${fragment.adapter?.shouldPaginate}"
                        )
                        fragment.adapter?.let { adapter ->
                            if (adapter.shouldPaginate && !fragment.isLoading) {
                                // Set before the request so later scroll callbacks skip loading;
                                // the adapter's totalCount is passed as the next offset.
                                fragment.isLoading = true
                                fragment.viewModel?.loadCategoryItems(
                                    fragment.category,
                                    adapter.totalCount,
                                    adapter.sourceSection,
                                    fragment.config?.isCategoryPageRedesignEnabled == true
                                )
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

}
