/*
 * Serves as the click callback for new-release list items: it logs a series_open analytics event,
 * then routes the click. Unlocked series open in a SeriesActions bottom sheet or directly through
 * the fragment. Locked ones post a restart-popup event if the fragment has a subsRestartPopup, and
 * otherwise open the paywall at the clicked index.
 */
package com.elsator.android.views.mivaVik

import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.series.SeriesActions
import app.tracking.AnalyticsLogger
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mivaVik.ui.NewReleaseListItem
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData

/**
 * Handles click events from series items in the list
 */
class SeriesClickHandler(private val fragment: MivaVikInnerTabFragment) : (Int, NewReleaseListItem.NewRelease) -> Unit {

    /**
     * Processes any click event for new release items
     */
    override operator fun invoke(index: Int, data: NewReleaseListItem.NewRelease) {
        val event = AnalyticsLogger.newEvent("series_open")
        event.putParam("series_id", data.series.id)
        event.putParam("series_title", data.series.title)
        event.putParam("series_slug", data.series.slug)
        event.putParam("meta", data.series.meta)
        event.putParam("status", "series_clicked")
        event.putParam("source_screen", "new_n_hot")
        event.putParam("source_section", fragment.tab?.slug)
        event.log()

        val activity = fragment.activity
        // The popup is copied only while the fragment's own is unset, so one it already holds is
        // kept; a host other than MainActivity leaves it null, which sends locked clicks to the
        // paywall.
        if (fragment.subsRestartPopup == null && activity is MainActivity) {
            fragment.subsRestartPopup = activity.subsRestartPopup
        }

        if (!data.isLocked) {
            // A null config falls through to opening the series directly, the same as
            // hideSeriesBottomSheet being true.
            if (fragment.config != null && fragment.config!!.hideSeriesBottomSheet.not()) {
                val categorySlug = fragment.tab?.slug
                val mainMenuPicker = fragment.tab?.slug
                val sheet = SeriesActions.newInstance(data.series, "new_n_hot", categorySlug, data = SeriesPlayerMetaData(mainMenuPicker))
                sheet.show(fragment.parentFragmentManager, "b")
            } else {
                val categorySlug = fragment.tab?.slug
                val mainMenuPicker = fragment.tab?.slug
                fragment.openSeries(data.series, "new_n_hot", categorySlug, data = SeriesPlayerMetaData(mainMenuPicker))
            }
        } else if (fragment.subsRestartPopup != null) {
            // A missing tab slug is sent as an empty string.
            EventBus.post(EventWithArgs(EventType2.MANDATE_RESTART_POPUP, "new_n_hot", fragment.tab?.slug ?: "", "new_n_hot", data.series))
        } else {
            val categorySlug = fragment.tab?.slug
            fragment.addPaywallScreen(data.series, null, index, "new_n_hot", categorySlug, null)
        }
    }
}
