/*
 * Logs an analytics event when a horizontal list of shows comes to rest after a rightward scroll.
 * The event names the last visible show, along with the home tab and section it sits in.
 * onScrolled records the direction of the latest movement, and onScrollStateChanged reads it once
 * scrolling goes idle.
 */
package app.listeners

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show
import com.elsator.android.views.commonAdapter.HomeFeedAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ShowsScrollTracker(
    val showsAdapter: ShowsAdapter,
    val adapterHolder: HomeFeedAdapter,
    val section: HomeDataItem
) : RecyclerView.OnScrollListener() {

    /**
     * Reflects only the most recent onScrolled call. Any call with a dx of zero or less clears it,
     * so a scroll whose last step moves left logs nothing.
     */
    var userScrolled: Boolean = false
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dx > 0) {
            userScrolled = true
        } else {
            userScrolled = false
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (userScrolled) {
                val manager: LinearLayoutManager? = recyclerView.layoutManager as? LinearLayoutManager
                // -1 stands for either no LinearLayoutManager or no visible item, and both cases
                // skip logging.
                val lastVisibleItem = manager?.findLastVisibleItemPosition() ?: -1
                if (lastVisibleItem != -1) {
                    val show = showsAdapter.shows[lastVisibleItem] as Show
                    val event = AnalyticsLogger.newEvent("show")
                    event.putParam("status","popular_shows_scrolled")
                    event.putParam("show_slug",show.slug)
                    event.putParam("source_screen","home_"+adapterHolder.elsatorTab?.slug)
                    event.putParam("source_section",section.type)
                    event.putParam("tab",adapterHolder.elsatorTab?.slug)
                    event.putParam("section_slug",section.slug)
                    event.log()
                }
            }
        }
    }

}
