/*
 * Receives list callbacks from the show detail adapter. A series click is logged to analytics and
 * then routed by lock status: unlocked series open a bottom sheet or open directly depending on
 * the fragment's config, while locked series show a paywall dialog when the fragment holds a
 * restartPopup and otherwise go to the locked-series flow. Page selection asks the fragment's view
 * model to load more; the show callbacks are no-ops.
 */
package app.showdetail

import app.paywall.RestartPlusDialogFragment
import app.series.SeriesActions
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.shows.ShowDetailData
import com.elsator.android.views.commonAdapter.HomeDataAdapter

class ShowItemClickListener(
    private val showData: ShowDetailData?,
    private val fragment: ShowDetailFragment
) : HomeDataAdapter.HomeItemListener {

    override fun onItemClick(
        item: Series,
        position: Int,
        position1: Int,
        sourceSection: String?,
        show: Show?
    ) {
        // Here position is the item index and position1 the section index.
        AnalyticsLogger
            .newEvent("series_open")
            .putParam("series_id", item.id)
            .putParam("series_title", item.title)
            .putParam("series_slug", item.slug)
            .putParam("meta", item.meta)
            .putParam("source_screen", showData?.sourceScreen)
            .putParam("category_id", showData?.category?.id)
            .putParam("category_slug", showData?.category?.slug)
            .putParam("category_title", showData?.category?.title)
            .putParam("source_section", sourceSection)
            .putParam("show_slug", show?.slug)
            .putParam("show_followed", show?.isFollowed)
            .putParam("index", position)
            .putParam("section_index", position1)
            .log()
        // Builds the section label: sourceSection "top" with show slug "abc" gives "top_abc", a
        // null sourceSection gives "abc", and a missing slug leaves sourceSection unchanged.
        val section = if (show?.slug != null) (sourceSection?.let { "${it}_" } ?: "") + show.slug else sourceSection
        if (!item.isLocked) {
            val config = fragment.config
            // A null config skips the bottom sheet and opens the series directly.
            if (config != null && !config.hideSeriesBottomSheet) {
                val seriesOptions =
                    SeriesActions.newInstance(item, showData?.sourceScreen, section)
                seriesOptions.show(fragment.parentFragmentManager,"b")
            } else {
                fragment.openSeries(item, "show", section)
            }
        } else {
            val restartPopup = fragment.restartPopup
            // restartPopup is set by collectShowState from a successful response, so before that
            // it is null and the locked-series path is taken.
            if (restartPopup != null) {
                RestartPlusDialogFragment.newInstance(
                    "show",
                    showData?.sourceScreen,
                    showData?.sourceSection,
                    restartPopup
                ).show(fragment.childFragmentManager,"q")
            } else {
                fragment.openLockedSeries(item, null, position, "show",section , null)
            }
        }
    }

    override fun onPageSelected(currentItems: Int) {
        // Throws if showData or its showSlug is null.
        fragment.viewModel.loadShow(currentItems, showData?.showSlug!!, "")

    }

    /**
     * No-op in this listener.
     */
    override fun onShowLongClick(
        item: Show,
        position: Int,
        position1: Int,
        sourceSection: String
    ) {

    }

    override fun onShowClick(item: Show, position: Int, position1: Int, sourceSection: String) {

    }

    override fun onSectionClick(item: HomeDataItem, position: Int) {

    }
}
