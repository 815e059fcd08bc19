/*
 * Routes one click on a home item to the adapter's listener, cast to VideoPlayerActions, choosing
 * the reaction by the actionType fixed at construction. Types 0 and 1 open the show, 3 opens
 * feedback or comments, and 4 and 5 toggle saving. Type 2 has the most logic: it collapses the
 * header or pauses and clears the player's home screen, logs a category event, then opens the
 * category fragment unless the current tab already shows it. Any other value opens the item's user
 * comment.
 */
package app.listeners

import android.view.View
import app.category.ui.CategoryFragment2
import app.util.ParcelHelpers
import app.model.NavTab
import app.player.VideoPlayerActions
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.HomeItemAdapter2
import com.elsator.android.views.mainActivity.MainActivity

class HomeItemClickListener4(
    private val item: HomeDataItem,
    private val adapter: HomeItemAdapter2,
    private val actionType: Int,
) : View.OnClickListener {

    /**
     * Takes the same three values with adapter first, so callers can pass them in either order.
     */
    constructor(adapter: HomeItemAdapter2, item: HomeDataItem, actionType: Int) : this(item, adapter, actionType)

    override fun onClick(view: View) {
        when (actionType) {
            0 -> (adapter.listener as VideoPlayerActions).onShowClicked(item)

            1 -> (adapter.listener as VideoPlayerActions).onShowClicked(item)

            2 -> {
                // A null series makes the whole branch do nothing.
                item.series?.let { itemSeries ->
                    val listener = adapter.listener as VideoPlayerActions
                    val fragment = listener.fragment
                    // The category comes from the player fragment's current series, not from the
                    // clicked item, and nothing happens when it is null.
                    val category = fragment.series?.category
                    if (category != null) {
                        // With more items pending, only the header collapses; otherwise playback
                        // pauses and the home screen's items are cleared.
                        if (fragment.homeScreen?.hasMoreItems() == true)
                            fragment.binding.secondaryMotionLayout.transitionToState(R.id.header_collapsed)
                        else {
                            fragment.binding.mPlayer.pause()
                            fragment.homeScreen?.clearItems()
                        }

                        // The event is logged before navigation, so it is recorded even when the
                        // category turns out to be on screen already.
                        ParcelHelpers.createEvent(
                            "series_actions",
                            "status",
                            "category_button_clicked",
                            "source_screen",
                            "video_player"
                        )
                            .putParam("source_section", itemSeries.sourceSection)
                            .putParam("series_id", fragment.series?.id)
                            .putParam("video_id", fragment.videoUnit?.id)
                            .putParam("auto_play_type", fragment.autoPlayType)
                            .putParam("category_slug", category.slug)
                            .log()

                        val activity = fragment.activity as? MainActivity
                        // Picks the fragment on top of the selected bottom tab's container; a null
                        // activity or an unmatched tab id yields null, so the category always
                        // opens.
                        val selectedTabFragment = when (activity?.binding?.viewPager?.currentItem) {
                            NavTab.HOME.id -> activity?.homeContainer?.currentFragment()
                            NavTab.NEW_N_HOT.id -> activity?.mivaVikContainer?.currentFragment()
                            // The Explore tab uses one of two containers, chosen by the
                            // showExploreBottomTab config flag.
                            NavTab.EXPLORE.id -> if (activity?.config?.showExploreBottomTab == true) {
                                activity.exploreBottomTabContainer?.currentFragment()
                            } else {
                                activity?.exploreContainer?.currentFragment()
                            }
                            NavTab.PREMIUM.id -> activity?.premiumContainer?.currentFragment()
                            NavTab.MY_LIBRARY.id -> activity?.libraryContainer?.currentFragment()
                            else -> null
                        }
                        // Open the category only if it is not already the one shown in the current tab
                        if (((selectedTabFragment as? CategoryFragment2)?.category?.slug) != category.slug)
                            fragment.addFragmentToMain(
                                CategoryFragment2.FACTORY.newInstance(
                                    category, "video_player_${category.slug}", fragment.sourceSection
                                ),
                                "h"
                            )
                    }
                }
            }

            3 -> {
                // When feedback is disabled, the comment action runs with no comment; otherwise
                // the feedback dialog opens with an empty string, and a null series throws at the
                // non-null assertion.
                if (item.disableFeedback)
                    (adapter.listener as VideoPlayerActions).onCommentAction(null, false)
                else {
                    (adapter.listener as VideoPlayerActions).showFeedbackDialog(item.series!!, "")
                }
            }

            4 -> {
                // Types 4 and 5 behave the same: a series with an id flips between saved and
                // unsaved by its current isSaved, and one without an id is ignored.
                if (item.series?.id != null) {
                    if (item.series?.isSaved == true) {
                        (adapter.listener as VideoPlayerActions).onUnsaveClicked(item.series!!)
                    } else {
                        (adapter.listener as VideoPlayerActions).onSaveClicked(item.series!!)
                    }
                }
            }

            5 -> {
                if (item.series?.id != null) {
                    if (item.series?.isSaved == true) {
                        (adapter.listener as VideoPlayerActions).onUnsaveClicked(item.series!!)
                    } else {
                        (adapter.listener as VideoPlayerActions).onSaveClicked(item.series!!)
                    }
                }
            }

            else -> (adapter.listener as VideoPlayerActions).onCommentAction(item.userComment!!, item.userComment?.profile == null)
        }
    }
}
