/*
 * Watches scrolling of the fragment's items list and requests the next page of recommendations. A
 * request is made only when the last child has come fully into view, the expanded series view is
 * showing and no fetch is pending. The isFetchingMore flag is what keeps repeated scroll events
 * from starting duplicate requests.
 */
package app.player

import android.view.ViewTreeObserver

class SeriesScrollListener(
    val fragment: VideoPlayerFragment,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // Runs only with a non-empty adapter; a null adapter counts as zero items.
        if ((fragment.adapter?.items?.size ?: 0) > 0) {
            // The end test subtracts the visible bottom edge (height plus scrollY) from the last
            // child's bottom, and a result of zero or less means the end is reached. For example,
            // bottom 2000, height 800 and scrollY 1200 gives 0 and triggers a fetch. The catch
            // drops any exception, so a failure only skips this scroll event.
            try {
                // load more series once the list is scrolled to its end
                if ((
                        fragment.binding.itemsList.getChildAt(fragment.binding.itemsList.childCount - 1).bottom -
                            (
                                fragment.binding.itemsList.height +
                                    fragment.binding.itemsList.scrollY
                            )
                    ) <= 0 &&
                    fragment.adapter
                        ?.showSeriesExpanded == true &&
                    !fragment.isFetchingMore
                ) {
                    // The flag is set before the request, so scroll events arriving while it is
                    // pending fail the !isFetchingMore test.
                    fragment.isFetchingMore = true

                    // The comparison is case sensitive: only "all" passes the source section, and
                    // other screens send null. In both branches the page is the adapter's
                    // totalSeriesCount, or 1 with no adapter.
                    if (fragment.sourceScreen.equals("all", ignoreCase = false)) {
                        fragment.presenter?.fetchRecommendations(
                            page = fragment.adapter?.totalSeriesCount ?: 1,
                            slug = fragment.series?.slug,
                            fallbackSlug = "show_series",
                            sourceSection = fragment.sourceSection,
                        )
                    } else {
                        fragment.presenter?.fetchRecommendations(
                            page = fragment.adapter?.totalSeriesCount ?: 1,
                            slug = fragment.series?.slug,
                            fallbackSlug = "show_series",
                            sourceSection = null,
                        )
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }
}
