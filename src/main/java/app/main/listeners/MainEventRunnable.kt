/*
 * Dispatches an EventWithArgs to MainActivity in two stages selected by run. With run 0 it only
 * reposts a copy of itself with run 1 after 100 ms; any other value reads event.items and branches
 * on eventType to switch or reset tabs, open series, URLs, notifications, dialogs and detail
 * fragments. Arguments are positional and cast by index, so each event type needs its items in a
 * specific order and of specific types. Event types without a branch are ignored.
 */
package app.main.listeners

import android.content.Intent
import android.net.Uri
import android.os.Handler
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.model.NavTab
import app.paywall.RestartPlusDialogFragment
import app.prefs.AppPrefs
import app.series.actions.SeriesDetailFragment
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.views.commonAdapter.CommonViewStatePagerAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mainActivity.NotificationDialogFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2

class MainEventRunnable(
    private val event: EventWithArgs,
    private val activity: MainActivity,
    private val run: Int
) : Runnable {

    override fun run() {
        when (run) {
            // The no-argument Handler posts to the current thread's Looper, so the real handling
            // runs on the same thread about 100 ms later.
            0 -> Handler().postDelayed(MainEventRunnable(event, activity, 1), 100)
            else -> {
                val args = event.items
                when (event.eventType) {

                    // args[0] is the tab name; args[1] is read as a Series or Category only when
                    // exactly two items exist, so [tab, series] calls switchTab(tab, series, null)
                    // while [tab] or three items pass nulls. With no items the default tab opens.
                    // The pending tab preference is cleared in both cases.
                    EventType2.SWITCH_TAB -> {
                        activity.refreshLocaleConfigAndFetchWatchHistory()
                        AppPrefs.setPendingTab(null)
                        if (args.isNotEmpty()) {
                            val tab = args[0] as String
                            var series: Series? = null
                            var category: Category? = null
                            if (args.size == 2) {
                                if (args[1] is Series) series = args[1] as Series
                                else if (args[1] is Category) category = args[1] as Category
                            }
                            activity.switchTab(tab, series, category)
                        } else activity.openDefaultTab()
                    }


                    // Same layout as SWITCH_TAB, but args[1] must be a Series; empty args do
                    // nothing.
                    EventType2.OPEN_UPCOMING_EPISODE -> {
                        if (args.isNotEmpty()) {
                            val tab = args[0] as String
                            val series = if (args.size == 2) {
                                args[1] as Series
                            } else null
                            activity.openSeries(series, tab)
                        }
                    }

                    // Expects a Series at index 0 and pushes its detail fragment under tag "f".
                    EventType2.OPEN_SERIES_DETAIL -> {
                        val series = args[0] as Series
                        val frag = SeriesDetailFragment.newInstance(series)
                        activity.addFragment(frag, "f")
                    }


                    // args[0] is the URL and args[1], when present, the title.
                    EventType2.OPEN_URL -> {
                        val url = args[0] as String
                        var title: String? = null
                        if (args.size > 1) {
                            title = args[1] as String
                        }
                        try {
                            // The URL is wrapped in an Intent carrying only data because
                            // handleDeepLink takes an Intent; exceptions from parsing or handling
                            // are caught and ignored.
                            val intent = Intent()
                            intent.data = Uri.parse(url)
                            activity.handleDeepLink(intent, title)
                        } catch (e: Exception) {
                        }
                    }

                    // args[0] must be a NotificationCentre; it is shown as a dialog under tag "a",
                    // and exceptions while showing are ignored.
                    EventType2.SHOW_NOTIFICATION -> {
                        if (args.isNotEmpty()) {
                            val n = args[0] as NotificationCentre
                            try {
                                val sheet =
                                    NotificationDialogFragment.NotificationDialogFactory.newInstance(
                                        n
                                    )
                                sheet.show(activity.supportFragmentManager, "a")
                            } catch (e: Exception) {
                            }
                        }
                    }

                    EventType2.OPEN_RESTART_PLUS_DIALOG -> {
                        if (args.isNotEmpty()) {
                            val dialogUrl: String
                            val btnTxt: String
                            val screen: String
                            val series: Series?

                            if (args[0] is SubsRestartPopup) {
                                activity.subsRestartPopup = args[0] as SubsRestartPopup
                                dialogUrl = args[1] as String
                                btnTxt = args[2] as String
                                screen = args[3] as String
                                series = if (args.size > 4) {
                                    args[4] as Series
                                } else null
                            } else {
                                dialogUrl = args[0] as String
                                btnTxt = args[1] as String
                                screen = args[2] as String
                                series = if (args.size > 3) {
                                    args[3] as Series
                                } else null
                            }

                            // The dialog uses whichever popup the activity now holds; a null popup
                            // means nothing is shown.
                            activity.subsRestartPopup?.let {
                                val sheet =
                                    RestartPlusDialogFragment.Factory.newInstance(
                                        screen,
                                        dialogUrl, btnTxt, it, series
                                    )
                                sheet.show(activity.supportFragmentManager, "q")
                            }
                        }
                    }


                    EventType2.REFRESH_MAIN_SCREEN -> {
                        activity.refreshLocaleConfigAndFetchWatchHistory()
                    }


                    EventType2.OPEN_HOME -> {

                        val tabTitle = activity.getString(R.string.title_home)
                        // The page index comes from matching the localized tab title in the pager
                        // adapter, falling back to 0 when the adapter is null.
                        val index = activity.binding.viewPager.adapter?.let {
                            (it as CommonViewStatePagerAdapter).indexOfTitle(tabTitle)
                        } ?: 0
                        // newNHotFragment is popped to its root before the pager jumps; the false
                        // argument makes the jump immediate rather than a smooth scroll.
                        activity.newNHotFragment?.popToRoot()
                        activity.binding.viewPager.setCurrentItem(index, false)
                    }

                    EventType2.OPEN_DOWNLOADS -> {

                        val tabTitle = activity.getString(R.string.title_downloads)
                        // Same lookup as OPEN_HOME using the downloads title, with libraryFragment
                        // popped to its root.
                        val index = activity.binding.viewPager.adapter?.let {
                            (it as CommonViewStatePagerAdapter).indexOfTitle(tabTitle)
                        } ?: 0
                        activity.libraryFragment?.popToRoot()
                        activity.binding.viewPager.setCurrentItem(index, false)
                    }

                    EventType2.TAB_CLICK -> {
                        // args[0] is the bottom-navigation menu id and args[1] the tab title used
                        // to find the pager index.
                        val menuId = args[0] as Int
                        val tabName = args[1] as String

                        val index = activity.binding.viewPager.adapter?.let {
                            (it as CommonViewStatePagerAdapter).indexOfTitle(tabName)
                        } ?: 0
                        activity.binding.bottomNavigation.menu.findItem(menuId).isChecked

                        // Each branch reports navigation, then resets the tab's fragment if the
                        // pager already shows it (a repeated tap), or otherwise calls
                        // onTabIndexSelected and jumps to the title-derived index. The repeat
                        // check compares against the NavTab id, not that index. Unmatched menu ids
                        // do nothing further.
                        when (menuId) {
                            R.id.nav_home -> {


                                activity.onTabNavigation()
                                if (activity.binding.viewPager.currentItem == NavTab.HOME.id) {
                                    activity.homeFragment?.resetCurrentTab()
                                } else {

                                    MainActivity.onTabIndexSelected(index)
                                    activity.binding.viewPager.setCurrentItem(index, false)


                                }
                            }

                            R.id.nav_explore -> {


                                activity.onTabNavigation()
                                if (activity.binding.viewPager.currentItem == NavTab.EXPLORE.id) {
                                    // Which explore fragment is reset depends on
                                    // config.showExploreBottomTab; a null config resets the
                                    // fallback fragment.
                                    if (activity.config != null && activity.config!!.showExploreBottomTab) {
                                        activity.exploreFragment?.resetCurrentTab()
                                    } else {
                                        activity.exploreFallbackFragment?.resetCurrentTab()
                                    }
                                } else {

                                    MainActivity.onTabIndexSelected(index)
                                    activity.binding.viewPager.setCurrentItem(index, false)

                                }
                            }

                            R.id.nav_new_and_hot -> {


                                activity.onTabNavigation()
                                val tab = NavTab.NEW_N_HOT
                                // onTabOpened runs before the repeat check, so it fires on both
                                // first and repeated taps.
                                activity.onTabOpened(tab.id)
                                if (activity.binding.viewPager.currentItem == tab.id) {
                                    activity.newNHotFragment?.resetCurrentTab()
                                } else {

                                    MainActivity.onTabIndexSelected(index)
                                    activity.binding.viewPager.setCurrentItem(index, false)

                                }
                            }

                            R.id.nav_premium -> {


                                activity.onTabNavigation()
                                if (activity.binding.viewPager.currentItem == NavTab.PREMIUM.id) {
                                    activity.premiumFragment?.resetCurrentTab()
                                } else {

                                    MainActivity.onTabIndexSelected(index)
                                    activity.binding.viewPager.setCurrentItem(index, false)

                                }
                            }

                            R.id.nav_library -> {


                                activity.onTabNavigation()
                                if (activity.binding.viewPager.currentItem == NavTab.MY_LIBRARY.id) {
                                    activity.libraryFragment?.resetCurrentTab()
                                } else {

                                    MainActivity.onTabIndexSelected(index)
                                    activity.binding.viewPager.setCurrentItem(index, false)

                                }
                            }
                        }
                    }

                    EventType2.OPEN_PROFILE_OPEN_WITH_INDEX -> {
                        if (args.isNotEmpty()) {
                            // Safe casts turn missing or non-String items into null, so ["x"]
                            // yields newInstance("x", null); the fragment is added under tag "c".
                            val first = args.getOrNull(0) as? String
                            val second = args.getOrNull(1) as? String
                            activity.addFragment(
                                SubscriptionDetailFragment2.newInstance(
                                    first, second
                                ), "c"
                            )
                        }
                    }


                    else -> {
                    }
                }
            }
        }
    }
}
