/*
 * Watches the inner home feed's list. When scrolling settles, it runs the fragment's idle check
 * and logs an item_viewed event for the last fully visible item. On each scroll step it passes up
 * to two video rows at the leading edge to HomeInnerTabFragment.onVideoScrolled. Both callbacks
 * return early while the fragment is not visible. The listener keeps no state of its own and reads
 * the fragment's binding, adapter and tab on every call.
 */
package home.tabs

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.home.HomeFeedVideosView
import com.elsator.android.views.homeFragment.HomeInnerTabFragment

// --- Inner Feed Scroll Listener ---
class HomeFeedScrollListener(val fragment: HomeInnerTabFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScrollStateChanged")
        if (!fragment.isVisible) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.onIdleScrollCheck()
            // Log the last fully visible feed item once scrolling settles
            val lm = fragment.binding.rcvAll.layoutManager
            // The layout manager comes from fragment.binding.rcvAll, not the recyclerView
            // argument, and any non-linear manager skips logging.
            if (lm is LinearLayoutManager) {
                val lastVisible = lm.findLastCompletelyVisibleItemPosition()
                // findLastCompletelyVisibleItemPosition gives -1 when no item is fully on screen,
                // so nothing is logged then.
                if (lastVisible >= 0) {
                    // getOrNull turns an out-of-range position into null, as does a null adapter
                    // or list, and the type check below then rejects it.
                    val item = fragment.adapter?.items?.getOrNull(lastVisible)
                    if (item is HomeDataItem) {
                        val slug = item.show?.slug
                        val event = AnalyticsLogger.newEvent("item_viewed")
                        event.putParam("section_index", lastVisible)
                        event.putParam("show_slug", slug)
                        // A null tab produces the text home_null.
                        event.putParam("source_screen", "home_${fragment.tab?.slug}")
                        event.log()
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!fragment.isVisible) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Scrolling down checks the first visible row and the next one: with first visible 4, rows
        // 4 and 5 are checked. Any other dy, including 0, checks the last visible row and the one
        // before it.
        if (dy > 0) {
            val prev = layoutManager.findFirstVisibleItemPosition()
            val next = prev + 1
            (layoutManager.findViewByPosition(prev) as? HomeFeedVideosView)?.let { HomeInnerTabFragment.onVideoScrolled(fragment, it, prev) }
            (layoutManager.findViewByPosition(next) as? HomeFeedVideosView)?.let { HomeInnerTabFragment.onVideoScrolled(fragment, it, next) }
        } else {
            val prev = layoutManager.findLastVisibleItemPosition()
            // At position 0 this is -1, which matches no laid-out child, so the safe cast drops
            // it.
            val next = prev - 1
            (layoutManager.findViewByPosition(prev) as? HomeFeedVideosView)?.let { HomeInnerTabFragment.onVideoScrolled(fragment, it, prev) }
            (layoutManager.findViewByPosition(next) as? HomeFeedVideosView)?.let { HomeInnerTabFragment.onVideoScrolled(fragment, it, next) }
        }
    }
}
