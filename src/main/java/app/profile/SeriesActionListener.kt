/*
 * Handles series-list adapter events for the profile videos fragment. Paging requests go to the
 * parent ProfileFragment's view model, and visibility changes show or hide the add button. Item
 * clicks log a profile_action event, then open the series in one of three ways.
 */
package app.profile

import app.series.SeriesActions
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesAdapter6

class SeriesActionListener(private val fragment: SelfProfileVideosFragment) : SeriesAdapter6.SeriesAdapterListener {
    /**
     * viewId is passed on as the page number to load.
     */
    override fun onAction(viewId: Int) {
        if (fragment.parentFragment is ProfileFragment) {
            (fragment.parentFragment as ProfileFragment).viewModel?.loadSeriesPage(fragment.userId, viewId)
        }
    }
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            fragment.binding.addButton?.show()
        } else {
            fragment.binding.addButton?.hide()
        }
    }
    /**
     * item must be a Series; any other type throws ClassCastException.
     */
    override fun onItemClick(position: Int, item: Any) {
        (item as Series).apply {
            val builder = AnalyticsLogger.newEvent("profile_action")
            builder.putParam("is_self", fragment.isCurrentUser)
            builder.putParam("series_id", this.id)
            builder.putParam("series_slug", this.slug)
            builder.putParam("series_title", this.title)
            builder.putParam("status", "series-clicked")
            builder.putParam("index", position)
            builder.log()
            // User-created series go straight to the player; others open either the SeriesActions
            // bottom sheet or the series screen.
            if (this.isUserCreated) {
                fragment.addSeriesPlayerFragment(this, "profile", "series-tab")
             } else {
                // The sheet shows only when config exists and hideSeriesBottomSheet is false; a
                // null config or a true value both open the series screen.
                if (fragment.config?.hideSeriesBottomSheet == false) { // bottom sheet
                    val bottomSheetDialogFragment = SeriesActions.newInstance(this, "profile", "series-tab")
                    bottomSheetDialogFragment.show(fragment.parentFragmentManager, "b")
                }
                else {
                    fragment.addSeriesFragment(this, "profile", "series-tab") // open the series screen directly
                }
            }
        }
    }
}
