/*
 * Forwards series clicks from the new-this-week list to the home view's listener, with the
 * position and the selected tab. A non-Series item or a null listener does nothing.
 */
package app.home.chips

import com.elsator.android.data.model.Series
import com.elsator.android.home.NewThisWeekHomeView
import com.elsator.android.views.commonAdapter.SeriesAdapter5

class NewThisWeekItemListener(private val homeView: NewThisWeekHomeView): SeriesAdapter5.SeriesListener {
    override fun onItemClick(position: Int, item: Any) {
        if (item is Series) {
            homeView.listener?.onHomeItemClick(
                item,
                position,
                homeView.binding.tabs.selectedTabPosition
            )
        }
    }
}
