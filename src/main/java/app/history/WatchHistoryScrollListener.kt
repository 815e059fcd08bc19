/*
 * Infinite-scroll listener for the watch history list, tied to the fragment and its layout
 * manager.
 */
package app.history

import com.elsator.android.utils.WrapContentLinearLayoutManager

class WatchHistoryScrollListener(layoutManager: WrapContentLinearLayoutManager,
                                 val fragment: WatchHistoryFragment): InfiniteScrollListener() {
    init {
        // The layout manager is assigned to the inherited property at construction.
        this.layoutManager = layoutManager
    }
}
