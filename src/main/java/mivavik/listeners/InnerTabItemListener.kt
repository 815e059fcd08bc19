/*
 * Connects the series list callbacks to the inner tab fragment: paging requests, back-to-top
 * button visibility and item taps. Paging reloads the requested page with the filters selected in
 * the applied filter state. A tap on a series logs a series_open event and then routes by premium
 * status. Free series open a bottom sheet or the series screen depending on config. Premium series
 * post a restart-popup event or open the paywall.
 */
package mivavik.listeners

import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.series.SeriesActions
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Series
import serieslist.SeriesListCallback
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mivaVik.MivaVikInnerTabFragment
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData

class InnerTabItemListener(val fragment: MivaVikInnerTabFragment) : SeriesListCallback {
    override fun onAction(page: Int) {
        fragment.viewModel?.apply {

            fragment.apply {
                val slug = fragment.tab?.slug
                loadSeries(
                    page = page,
                    categorySlug = slug,
                    selectedFilters = fragment.viewModel?.appliedFilterState?.value?.filters?.filter { it.isSelected } ?: emptyList()
                )

            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        fragment.binding.apply {
            if (visible) this.fab?.show()
            else this.fab?.hide()
        }
    }

    override fun onItemClick(position: Int, item: Any) {
        // The restart popup is looked up from MainActivity only while the fragment's copy is null;
        // under any other host activity it stays null.
        if (fragment.subsRestartPopup == null && fragment.activity is MainActivity)
            fragment.subsRestartPopup = (fragment.activity as MainActivity).subsRestartPopup

        // Items that are not Series do nothing beyond the popup lookup above.
        if (item is Series) {
            val slug = fragment.tab?.slug

            val event = AnalyticsLogger.newEvent("series_open")
            event.putParam("series_id", item.id)
            event.putParam("series_title", item.title)
            event.putParam("series_slug", item.slug)
            event.putParam("meta", item.meta)
            event.putParam("status", "series_clicked")
            event.putParam("source_screen", "new_n_hot")
            event.putParam("source_section", slug)
            event.log()

            if (!item.isPremium) {
                // Only an explicit false shows the sheet; a true value or a null config opens the
                // series screen directly.
                if (
                    fragment.config?.hideSeriesBottomSheet == false
                ) {
                    val sheet = SeriesActions.newSheetFragment(
                        item,
                        source = "new_n_hot",
                        sourceSection = slug,
                        playerMetaData = SeriesPlayerMetaData(categorySlug = slug)
                    )
                    sheet.show(fragment.parentFragmentManager, "b")
                } else {
                    fragment.openSeriesScreen(
                        item,
                        sourceScreen = "new_n_hot",
                        sourceSection = slug
                    )
                }
            } else {
                if (fragment.subsRestartPopup != null) {
                    // A null slug is sent as an empty string in the event arguments.
                    EventBus.post(
                        EventWithArgs(
                            EventType2.MANDATE_RESTART_POPUP,
                            arrayOf(
                                "new_n_hot",
                                slug ?: "",
                                "new_n_hot",
                                item
                            )
                        )
                    )
                } else {
                    // Without a restart popup, the paywall is added for the tapped item together
                    // with its list position.
                    fragment.addPaywallScreen(item, null, position, "new_n_hot", slug, null)
                }
            }
        }
    }
}
