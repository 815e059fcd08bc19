/*
 * Applies one app event to a home tab fragment, as a Runnable. A run in mode 0 only schedules a
 * copy of itself in mode 1. Any other mode picks a branch by event type and reads its payload from
 * the first element of event.items. Most branches change the matching HomeDataItem inside
 * fragment.adapter.items in place, then notify the adapter for that row or for the whole list.
 * Several branches look up the row through positions cached on the adapter, and most check that
 * the position is in range before reading it.
 */
package home.tabs

import android.os.Handler
import android.util.Log
import app.eventbus.EventWithArgs
import app.model.EventType2
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.QuizBanner
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.views.homeFragment.HomeInnerTabFragment

/**
 * The event supplies both the type and the payload list, and mode decides whether a run defers or
 * applies the update. The fragment is reached directly, so its adapter, binding and view model are
 * read each time a branch runs.
 */
internal class HomeItemUpdater(
    private val event: EventWithArgs,
    private val fragment: HomeInnerTabFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        // Mode 0 only re-posts this update after a short delay; any other mode applies it
        if (mode == 0) {
            // The no-argument Handler binds to the Looper of the calling thread, so the delayed
            // copy runs on that same thread 200 ms later. This throws if the thread has no Looper.
            Handler().postDelayed(HomeItemUpdater(event, fragment, 1), 200)
            return
        }
        val eventType = event.eventType
        val items = event.items

        // Branches that cast the payload with "as" throw if it has another type. Branches that
        // test it with "is" skip a wrong type silently.
        when (eventType) {
            EventType2.NOTIFICATIONS_LAYOUT_OPENED -> {
                // Only sets a flag on the fragment; no adapter row is touched or refreshed.
                fragment.notificationsLayoutOpened = true
            }

            // Delegates the whole update to the adapter, and does nothing when the adapter is not
            // yet set.
            EventType2.SERIES_UPDATED -> {
                if (items.isNotEmpty()) {
                    val series = items[0] as Series
                    fragment.adapter?.updateSeriesInItems(series)
                }
            }

            // Only the first HomeDataItem whose type equals 13 is handled. A series found there by
            // id gets its progress fields copied over, and the loop stops at that row.
            EventType2.SERIES_ADDED_TO_WATCHLIST -> {
                if (items.isNotEmpty()) {
                    val series = items[0] as Series
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        Log.d("updateHomeItems", "------")
                        val items = adapter.items
                        var i = 0
                        val len = items.size
                        while (i < len) {
                            val item = items[i]
                            if (item is HomeDataItem) {
                                if (item.type?.equals(13) == true) {
                                    var found = false
                                    // Throws if categorySeries is null on the matching row.
                                    for (s in item.categorySeries!!) {
                                        if (s.id == series.id) {
                                            s.progressText = series.progressText
                                            s.progress = series.progress
                                            found = true
                                            break
                                        }
                                    }
                                    // An unknown series is put at the front of the list
                                    if (!found) {
                                        (item.categorySeries as? MutableList<Series>)?.add(0, series)
                                    }
                                    // The row is refreshed whether the series was updated in place
                                    // or inserted, since the list changed in either case.
                                    adapter.notifyItemChanged(i)
                                    break
                                }
                            }
                            i++
                        }
                    }
                }
            }

            // Sets the user's new avatar on every creator with the same id, whether it sits in an
            // item's single unit or in its units list.
            EventType2.USER_PROFILE_UPDATED -> {
                if (items.isNotEmpty()) {
                    val user = items[0] as User
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        Log.d("updateHomeItems", "------")
                        for (item in adapter.items) {
                            if (item is HomeDataItem) {
                                if (item.unit != null) {
                                    val creator = item.unit?.creator
                                    if (creator != null && creator.id == user.id) {
                                        Log.d(
                                            "updateHomeItems",
                                            item.unit?.creator?.name + " ------"
                                        )
                                        item.unit?.creator?.avatar = user.avatar
                                        // An item whose single unit matched skips its units list
                                        // and moves on to the next item.
                                        continue
                                    }
                                }
                                if (item.units != null) {
                                    for (unit in item.units!!) {
                                        if (unit.creator != null && unit.creator!!
                                                .id == user.id
                                        ) {
                                            Log.d(
                                                "updateHomeItems",
                                                unit.creator?.name + " ------"
                                            )
                                            unit.creator?.avatar = user.avatar
                                        }
                                    }
                                }
                            }
                        }
                        // One full refresh covers all rows and runs even when no creator matched.
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            EventType2.SHOW_ADDED_TO_CUSTOM_WATCHLIST -> {
                if (items.isNotEmpty()) {
                    val show = items[0] as Show
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val showPositions = adapter.showPositions
                        // showPositions maps a show slug to its adapter row, so only that row is
                        // notified, with the show passed as the change payload. An unknown slug
                        // does nothing.
                        if (showPositions.containsKey(show.slug)) {
                            val pos = showPositions[show.slug]
                            adapter.notifyItemChanged(pos!!, show)
                        }
                    }
                }
            }

            // Acts only when the payload is exactly one Series. The list is rebuilt without any
            // entry that has the same id, and the event's own instance is then appended after
            // markPlayed. For example, [A, B, C] with B becomes [A, C, B], and [A, C] with a new D
            // becomes [A, C, D].
            EventType2.SERIES_WATCH_STATUS_UPDATED -> {
                if (items.size == 1) {
                    val aSeries = items[0]
                    if (aSeries is Series) {
                        val adapter = fragment.adapter
                        if (adapter != null) {

                            // This functionality is for moving the clicked series to the end of the list.
                            val pos = adapter.seriesListPosition
                            // seriesListPosition can be -1 or stale after the list shrinks, so it
                            // is range-checked before indexing.
                            if (pos >= 0 && pos < adapter.items.size) {
                                val item = adapter.items[adapter.seriesListPosition]
                                if (item is HomeDataItem) {
                                    val list = item.categorySeries
                                    if (list != null && list.isNotEmpty()) {
                                        val reordered = ArrayList<Series>()
                                        for (series in item.categorySeries!!) {
                                            if (series.id != aSeries.id) {
                                                reordered.add(series)
                                            }
                                        }
                                        aSeries.markPlayed()
                                        reordered.add(aSeries)
                                        item.categorySeries = reordered
                                        adapter.notifyItemChanged(adapter.seriesListPosition)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {

                // This check uses an exact slug match, unlike the case-insensitive checks below.
                // It has no return, so control falls through the remaining checks, none of which
                // match.
                if (eventType == EventType2.QUIZ_PLAYED) {
                    if (fragment.tab?.slug == "home") {
                        fragment.binding.rcvAll.scrollToPosition(0)
                    }
                }

                // Reloads only on tabs whose slug is "home" or "all", ignoring case. Pending items
                // are dropped, the swipe spinner is stopped and the loading state is shown. The
                // adapter is emptied and reset to page 1 with no load-more running before page 1
                // is requested again.
                if (eventType == EventType2.RELOAD_HOME_DATA) {
                    if (fragment.tab?.slug?.equals("home", ignoreCase = true) != true &&
                        fragment.tab?.slug?.equals("all", ignoreCase = true) != true
                    ) return
                    fragment.pendingItems.clear()
                    fragment.binding.swipeRefresh.isRefreshing = false
                    fragment.setLoadingState(true)
                    if (fragment.adapter != null) {
                        fragment.adapter!!.items.clear()
                        fragment.adapter!!.currentPage = 1
                        fragment.adapter!!.isLoadingMore = false
                        fragment.adapter!!.notifyDataSetChanged()
                    }
                    fragment.viewModel?.loadHomeData(1, true)
                    return
                }

                // The payload is a series id as an Int. Each day entry in daysJourneyList marks
                // that series watched. Its list is then reordered so watched series come first,
                // followed by the rest, each group keeping its order. For example, [A watched, B,
                // C] with C's id gives [A, C, B].
                if (eventType == EventType2.UPDATED_LEARNING_STATUS) {
                    if (fragment.tab?.slug?.equals("home", ignoreCase = true) != true &&
                        fragment.tab?.slug?.equals("all", ignoreCase = true) != true
                    ) return
                    if (items.size == 1) {
                        val seriesId = items[0]
                        if (seriesId is Int) {
                            val adapter = fragment.adapter
                            if (adapter != null) {
                                val pos = adapter.learningSchedulePosition
                                if (pos >= 0 && pos < adapter.items.size) {
                                    val item = adapter.items[adapter.learningSchedulePosition]
                                    if (item is HomeDataItem) {
                                        val list = item.daysJourneyList
                                        if (list != null && list.isNotEmpty()) {
                                            var i = 0
                                            val len = list.size
                                            while (i < len) {
                                                val learning = list[i]
                                                val seriesList = mutableListOf<Series>()
                                                val remainingList = mutableListOf<Series>()
                                                var watched = 0
                                                if (learning.seriesList != null) {
                                                    for (series in learning.seriesList!!) {
                                                        if (series.id == seriesId)
                                                            series.markWatched()
                                                        if (series.isWatched == true) {
                                                            watched++
                                                            seriesList.add(series)
                                                        } else remainingList.add(series)
                                                    }
                                                }
                                                // Only an exact count of 3 watched series triggers
                                                // this; 2 or 4 do not.
                                                if (watched == 3)
                                                    learning.applyDefaultColor()
                                                seriesList.addAll(remainingList)
                                                Log.d(
                                                    "watchedSeries",
                                                    "--------- ${seriesList.size} -----"
                                                )
                                                // A null or empty seriesList yields an empty result,
                                                // and the entry keeps its original list.
                                                if (!seriesList.isNullOrEmpty())
                                                    learning.seriesList = seriesList
                                                i++
                                            }
                                            // A single notify for the schedule row follows after
                                            // every day entry has been processed.
                                            adapter.notifyItemChanged(adapter.learningSchedulePosition)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return
                }

                // Only the "home" tab takes a fetched banner, and only when the payload is exactly
                // one QuizBanner.
                if (eventType == EventType2.QUIZ_BANNER_FETCHED) {
                    if (items.size == 1) {
                        if (fragment.tab?.slug?.equals("home", ignoreCase = true) == true) {
                            val quizBanner = items[0]
                            if (quizBanner is QuizBanner) {
                                val adapter = fragment.adapter
                                if (adapter != null && adapter.items.isNotEmpty()) {
                                    // Position 0 is assumed to hold a HomeDataItem. An empty list
                                    // is ignored, and another type there throws.
                                    val dataItem = adapter.items[0] as HomeDataItem
                                    // The banner is replaced only when one is already present, so
                                    // a row without a banner never gains one here.
                                    if (dataItem.quizBanner != null) {
                                        dataItem.quizBanner = quizBanner
                                        adapter.notifyItemChanged(0)
                                    }
                                }
                            }
                        }
                    }
                    return
                }

                // When the row has a courses list, the first course with the same slug is replaced
                // by the event's Course instance, and the row is refreshed even if no slug
                // matched. Without a list, the row's single course is replaced only when its slug
                // matches.
                if (eventType == EventType2.COURSES_ADDED_TO_WATCHLIST) {
                    if (items.isNotEmpty()) {
                        val course = items[0] as Course
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            val position = adapter.coursesPosition
                            if (position < 0 || position >= adapter.items.size) return
                            val item = adapter.items[position]
                            if (item is HomeDataItem) {
                                if (item.coursesList != null && item.coursesList!!
                                        .isNotEmpty()
                                ) {
                                    for (i in item.coursesList!!.indices) {
                                        // Every element is cast to Course, so any other element
                                        // type throws.
                                        val c: Course = item.coursesList!![i] as Course
                                        if (c.slug == course.slug) {
                                            (item.coursesList as MutableList<Course>)[i] = course
                                            break
                                        }
                                    }
                                    adapter.notifyItemChanged(position)
                                } else {
                                    if (item.course != null && item.course?.slug == course.slug) {
                                        item.course = (course)
                                        adapter.notifyItemChanged(position)
                                    }
                                }
                            }
                        }
                    }
                    return
                }

                // Copies the favourite flag onto every Category in mixedItems with the same id.
                // The loop has no break, so duplicates are all updated. Each element is cast to
                // Category, so another type throws.
                if (eventType == EventType2.CATEGORY_FAVOURITE) {
                    if (items.isNotEmpty()) {
                        val category = items[0] as Category
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            val position = adapter.mixedItemsPosition
                            if (position < 0 || position >= adapter.items.size) return
                            val item = adapter.items[position]
                            if (item is HomeDataItem) {
                                if (item.mixedItems != null && item.mixedItems!!.isNotEmpty()) {
                                    for (i in 0 until item.mixedItems!!.size) {
                                        val c: Category = item.mixedItems!![i] as Category
                                        if (c.id == category.id) {
                                            c.isUserFavorite = category.isUserFavorite
                                        }
                                    }
                                    adapter.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                    return
                }

                // Scrolls smoothly to the adapter's scrollUpPosition. A value of -1 or lower means
                // there is no target, and nothing scrolls.
                if (eventType == EventType2.SCROLL_UP) {
                    if (fragment.adapter == null) return
                    val position = fragment.adapter!!.scrollUpPosition
                    if (position > -1) {
                        val recyclerView = fragment.binding.rcvAll
                        recyclerView.smoothScrollToPosition(fragment.adapter!!.scrollUpPosition)
                    }
                    return
                }

            }
        }
    }
}
