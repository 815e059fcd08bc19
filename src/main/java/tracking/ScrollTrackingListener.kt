package tracking

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.views.widgets.CustomRecyclerView

/** When a feed list comes to rest, has it report the rows now in view. */
class ScrollTrackingListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            (recyclerView as? CustomRecyclerView)?.trackVisibleItems()
        }
    }
}
