/*
 * Handles live-series adapter events for the profile videos fragment. onAction asks the parent
 * ProfileFragment's view model for the given series page. A click on a Series picks the screen to
 * open from three things: its content unit count, whether a user created it, and whether the
 * viewer owns the profile.
 */
package app.profile

import app.series.SeriesActions
import app.series.actions.SeriesDetailFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.LiveSeriesAdapter

class SeriesItemClickListener(val fragment: SelfProfileVideosFragment) : LiveSeriesAdapter.LiveSeriesAdapterListener {
    override fun onAction(page: Int) {
        if (fragment.parentFragment is ProfileFragment) {
            (fragment.parentFragment as ProfileFragment).viewModel?.loadSeriesPage(fragment.userId, page)
        }
    }

    override fun onItemClick(position: Int, item: Any) {
        // Items that are not a Series are ignored.
        if (item is Series) {
            val seriesIT = item
            // A null count is treated as zero. Such a series, like one with zero units, logs no
            // analytics and opens the detail screen.
            if ((seriesIT.contentUnitsCount ?: 0) > 0) {
                AnalyticsLogger.newEvent("profile_action").apply {
                    putParam("is_self", fragment.isCurrentUser)
                    putParam("series_id", seriesIT.id)
                    putParam("series_slug", seriesIT.slug)
                    putParam("series_title", seriesIT.title)
                    putParam("status", "series-clicked")
                    putParam("index", position)
                    log()
                }
                // A user-created series opens the detail screen for the profile owner and the
                // player for anyone else.
                if (seriesIT.isUserCreated) {
                    if (fragment.isCurrentUser) {
                        val detailFragment = SeriesDetailFragment.newInstance(seriesIT)
                        fragment.addFragmentToMain(detailFragment, "f")
                    } else {
                        fragment.addSeriesPlayerFragment(seriesIT, "profile", "series-tab")
                    }
                } else {
                    // A null config or hideSeriesBottomSheet set to true opens the series screen
                    // directly; only false shows the SeriesActions bottom sheet.
                    if (fragment.config?.hideSeriesBottomSheet == false) { // bottom sheet
                        val bottomSheetDialogFragment = SeriesActions.newInstance(seriesIT, "profile", "series-tab")
                        bottomSheetDialogFragment.show(fragment.parentFragmentManager, "b")
                    } else {
                        fragment.addSeriesFragment(seriesIT, "profile", "series-tab") // open the series screen directly
                    }
                }
            } else {
                val detailFragment = SeriesDetailFragment.newInstance(seriesIT)
                fragment.addFragmentToMain(detailFragment, "f")
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        TODO("Not yet implemented")
    }

}
