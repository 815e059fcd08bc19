/*
 * Handles taps and actions on search result rows for the fragment it is given, reading the current
 * query from the fragment's search view. A tapped series, show or user is first logged as a
 * "search" analytics event and then opens its own screen. For series, the lock state decides the
 * next step: an action sheet, an event posted on EventBus, or a paywall.
 */
package app.search

import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.helpers.EventParamHelper
import app.model.EventType2
import app.profile.ProfileFragment
import app.series.SeriesActions
import app.show.ShowDetailFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.HomeItemAdapter.SelectionListener
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData

class SearchResultListener(private val fragment: SearchFragment) : SelectionListener {
    /**
     * Resubmits the current query together with the tapped position and the fragment's category
     * slug.
     */
    override fun onAction(position: Int) {
        val query = fragment.binding.searchView.query?.toString()
        // Only queries longer than two characters go through; "ab" (length 2) is ignored, while
        // "abc" is submitted.
        if (!query.isNullOrBlank() && query.length > 2) {
            fragment.submitSearch(query, position, fragment.categorySlug)
        }
    }

    override fun onItemClick(position: Int, item: Any) {
        // Focus is cleared before any branch runs, so the search field gives up focus whatever
        // type the item is.
        fragment.clearSearchFocus()
        when (item) {
            is Series -> {
                AnalyticsLogger.newEvent("search")
                    .putParam("status", "result-clicked")
                    .putParam("series_id", item.id)
                    .putParam("series_title", item.title)
                    .putParam("series_slug", item.slug)
                    .putParam("search_query", fragment.binding.searchView.query?.toString())
                    .also { EventParamHelper.putParams(it, "source_screen", fragment.sourceScreen, position, "search_result_index") }
                    .putParam("type", "series")
                    .log()

                // Unlocked series open the SeriesActions sheet on the parent fragment manager,
                // carrying the query and the result index for the player.
                if (!item.isLocked) {
                    SeriesActions.create(
                        item,
                        sourceScreen = fragment.sourceScreen,
                        sourceSection = "search",
                        keyword = fragment.binding.searchView.query?.toString(),
                        playerMetaData = SeriesPlayerMetaData(searchResultIndex = position)
                    ).show(fragment.parentFragmentManager, "b")
                } else {
                    // A non-null subsRestartPopup on the fragment sends locked series to the
                    // restart popup through EventBus instead of the paywall; a null source screen
                    // is sent as "home".
                    if (fragment.subsRestartPopup != null) {
                        EventBus.post(
                            EventWithArgs(
                                EventType2.MANDATE_RESTART_POPUP,
                                fragment.sourceScreen ?: "home",
                                "search",
                                "search",
                                item
                            )
                        )
                    } else {
                        // Without that popup, a locked series goes to the fragment's paywall
                        // screen along with the tapped position.
                        fragment.addPaywallScreen(item, null, position, fragment.sourceScreen, "search", null)
                    }
                }
            }
            is Show -> {
                AnalyticsLogger.newEvent("search")
                    .putParam("status", "result-clicked")
                    .putParam("other_user_id", item.id)
                    .putParam("search_query", fragment.binding.searchView.query?.toString())
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("type", "show")
                    .putParam("show_slug", item.slug)
                    .putParam("title", item.title)
                    .log()
                // The local val hides the property named fragment, so the host fragment is reached
                // through this.fragment.
                val fragment = ShowDetailFragment.newInstance(item, this.fragment.sourceScreen, "search")
                this.fragment.addFragmentToMain(fragment, "s")
            }
            is User -> {
                AnalyticsLogger.newEvent("search")
                    .putParam("status", "result-clicked")
                    .putParam("other_user_id", item.id)
                    .putParam("search_query", fragment.binding.searchView.query?.toString())
                    .putParam("source_screen", fragment.sourceScreen)
                    .log()
                // User items carry no "type" param in their event, unlike series and shows.
                val fragment = ProfileFragment.newInstance(item)
                this.fragment.addFragmentToMain(fragment, "s")
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        TODO("Not yet implemented")
    }

}
