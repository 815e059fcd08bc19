/*
 * Reacts to the series list on a ShowDetailFragment. The adapter's action asks the presenter to
 * load the show at a position. A tap on a Series logs a click and then routes to either the
 * paywall or the player.
 */
package app.show

import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesAdapter

class SeriesItemListener(
    private val fragment: ShowDetailFragment
) : SeriesAdapter.SeriesListener {

    override fun onAction(position: Int) {

        // fragment.show must be set, because its slug is forced non-null with !!.
        fragment.viewModel?.loadShow(
            position,
            fragment.show?.slug!!
        )
    }

    override fun onItemClick(position: Int, item: Any) {

        if (item is Series) {

            val event = AnalyticsLogger.newEvent("show")
            event.putParam("status", "series_clicked")
            event.putParam("source_screen", fragment.sourceScreen)
            event.putParam("source_section", fragment.sourceSection)
            event.putParam("show_slug", fragment.show?.slug)
            event.putParam("category_slug", fragment.category?.slug)
            event.log()

            // Locked series go to the paywall with their list position, and unlocked ones open
            // directly.
            if (item.isLocked) {
                fragment.addPaywallScreen(
                    item,
                    fragment.show,
                    position,
                    "show",
                    "series_list",
                    ""
                )
            } else {
                fragment.openSeries(
                    item,
                    "show",
                    "series_list",
                    "",
                    fragment.show
                )
            }
        }
    }
}
