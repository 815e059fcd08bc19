/*
 * Applies profile-related event-bus events to the ProfileFragment by updating its user, counters,
 * tab titles and child list fragments. FragmentEventHandler runs an instance on the UI thread with
 * caseId 0. That run posts a copy with caseId 1 after 200 ms, and only the copy dispatches on
 * event.eventType. Each branch reads positional arguments from event.items, casts them to the
 * types it expects and writes shared fragment state (user, followerCount, followingCount, series)
 * before calling updateTabTitles. One branch also sends a video sequence update through the view
 * model's presenter.
 */
package app.profile

import android.os.Handler
import android.view.View
import app.error.NetworkUtils
import app.error.ErrorType
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.prefs.AppPrefs
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.UpdateSequenceRequestBody
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The event and fragment are captured here and passed unchanged to the delayed copy, so every
 * fragment field is read only when the second run executes, 200 ms after the event arrived.
 */
class EventRunnable(
    private val event: EventWithArgs,
    private val fragment: ProfileFragment,
    private val caseId: Int,
) : Runnable {

    override fun run() {
        when (caseId) {
            // Case 0 only re-posts this event delayed; any other case handles it.
            0 -> {
                Handler().postDelayed(EventRunnable(event, fragment, 1), 200L)
            }
            else -> when (event.eventType) {
                // Expects items[0] to be the Int list position and items[1] the deleted
                // VideoContentUnit; the size check requires at least two items, and a wrong type
                // at either index throws ClassCastException.
                EventType2.VIDEO_CU_DELETED -> {
                    if (event.items.isNotEmpty() && event.items.size > 1) {
                        val position: Int = event.items[0] as Int
                        val video: VideoContentUnit = event.items[1] as VideoContentUnit
                        // Counts change only when the video's creator id equals the profile user's
                        // id; under Kotlin equality, two null ids also compare equal.
                        if (video.creator?.id == fragment.user?.id) {
                            // A null videoCount stays null because minus is called through the
                            // safe call.
                            fragment.user?.videoCount =
                                fragment.user?.videoCount?.minus(1)
                            fragment.followerCount = fragment.user?.followerCount ?: 0
                            if (fragment.followerCount == 0) {
                                fragment.followerCount = fragment.user?.followerCount ?: 0
                            }
                            fragment.updateTabTitles()
                        }
                        fragment.videosFragment?.let {
                            // The item is flagged and removed only when the position is inside the
                            // list and the video there has the same slug; for example, position 3
                            // with two loaded videos skips removal. The adapter then removes by
                            // slug, so video.slug must be non-null or the !! throws.
                            if ((position < it.videos.size) && (it.videos[position].slug == video.slug)) {
                                it.videos[position].isDeleted = true
                                it.uploadsAdapter
                                    ?.removeItemBySlug(video.slug!!)
                            }
                        }
                    }
                }
                // Unlike the other branches, the type of items[0] is tested with is, so a
                // non-Series argument is ignored instead of throwing.
                EventType2.SERIES_DELETED -> {
                    if (event.items.isNotEmpty()) {
                        val series = event.items[0]
                        if (series is Series) {
                            if (series.creator?.id == fragment.user?.id) {
                                fragment.user?.seriesCount = fragment.user?.seriesCount?.minus(1)
                                fragment.followingCount = fragment.user?.followingCount ?: 0
                                fragment.updateTabTitles()
                            }
                            // After removal, an adapter that is null, has null items or is empty
                            // counts as zero, and the no-content error state is shown.
                            fragment.seriesFragment?.let {
                                it.listAdapter?.removeSeries(series)
                                if ((it.listAdapter?.items?.size ?: 0) < 1) {
                                    it.binding.errorStates?.visibility = View.VISIBLE
                                    it.binding.errorStates?.showError("", it.getString(R.string.error_no_series), "", ErrorType.NO_CONTENT)
                                }
                            }
                        }
                    }
                }
                // Runs only for the current user or a premium user; the stored user and counts are
                // reloaded even when items is empty.
                EventType2.CREATE_SERIES -> {
                    if (fragment.isCurrentUser || fragment.isPremiumUser) {
                        if (event.items.isNotEmpty()) {
                            val series: Series = event.items[0] as Series
                            fragment.seriesFragment?.insertOrUpdateSeries(series)
                        }
                        // This replaces fragment.user with the user stored in AppPrefs, so the
                        // counts below come from that stored object, and each falls back to 0 when
                        // it is null.
                        fragment.user = AppPrefs.user
                        fragment.followerCount = fragment.user?.followerCount ?: 0
                        fragment.followingCount = fragment.user?.followingCount ?: 0
                        if (fragment.followerCount == 0) {
                            fragment.followerCount = fragment.user?.followerCount ?: 0
                        }
                        fragment.updateTabTitles()
                    }
                }
                // Unlike CREATE_SERIES, nothing runs without an item, and counts and titles
                // refresh only when the series creator matches the reloaded user.
                EventType2.SERIES_CREATED -> {
                    if ((fragment.isCurrentUser || fragment.isPremiumUser) && event.items.isNotEmpty()) {
                        val series: Series = event.items[0] as Series
                        fragment.seriesFragment?.insertOrUpdateSeries(series)
                        fragment.user = AppPrefs.user
                        if (series.creator?.id == fragment.user?.id) {
                            fragment.followerCount = fragment.user?.followerCount ?: 0
                            fragment.followingCount = fragment.user?.followingCount ?: 0
                            if (fragment.followerCount == 0) {
                                fragment.followerCount = fragment.user?.followerCount ?: 0
                            }
                            fragment.updateTabTitles()
                        }
                    }
                }
                // Expects items[0] to be the target Series and items[1] the Int id of the profile
                // the selection was made for.
                EventType2.SELECT_SERIES_TO_MOVE_VIDEOS -> {
                    if ((fragment.isCurrentUser || fragment.isPremiumUser) && event.items.isNotEmpty()) {
                        val series: Series = event.items[0] as Series
                        val profileId: Int = event.items[1] as Int

                        // An event meant for another profile ends here, before any view state
                        // changes.
                        if (fragment.userId != profileId) return

                        // The empty state is shown and fragment.series is set before the request
                        // starts, whether or not the device is online.
                        fragment.binding.emptyState?.visibility = View.VISIBLE
                        fragment.series = series
                        fragment.viewModel?.let { viewModel ->
                            val slug = series.slug!!
                            // The ids are the keys of the uploads adapter's cache, in that map's
                            // iteration order, and a missing adapter yields an empty list. A
                            // missing videosFragment leaves ids null, and the !! on the next line
                            // then throws.
                            val ids = fragment.videosFragment?.let { videos ->
                                videos.uploadsAdapter?.let { ArrayList(it.cache.keys) } ?: ArrayList()
                            }
                            val sequenceIds = ids!!
                            val repository = viewModel.presenter
                            // When there is no connection, no request is made; the presenter's
                            // listener receives the CONNECTION_OFF code and message instead.
                            if (NetworkUtils.isConnected(repository.context)) {
                                val body = UpdateSequenceRequestBody(sequenceIds, true)
                                // The request runs on the io scheduler and SeriesUpdateCallback
                                // receives the result on the main thread. The disposable is kept
                                // in the presenter's disposables collection.
                                val disposable = repository.apiService.updateVideoSequenceInSeries(slug, body)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(SeriesUpdateCallback(repository))
                                repository.disposables.add(disposable)
                            } else {
                                val errorType = ErrorType.CONNECTION_OFF
                                repository.listener.onSeriesError(errorType.code, errorType.message)
                            }
                        }
                    }
                }
                // The creator is compared with fragment.userId here, while the deletion branches
                // compare with fragment.user?.id.
                EventType2.VIDEO_CREATED_SAVED -> {
                    if ((fragment.isCurrentUser || fragment.isPremiumUser) && event.items.isNotEmpty()) {
                        val video: VideoContentUnit = event.items[0] as VideoContentUnit
                        if (video.creator?.id == fragment.userId) {
                            fragment.user = AppPrefs.user
                            fragment.followerCount = fragment.user?.followerCount ?: 0
                            fragment.followingCount = fragment.user?.followingCount ?: 0
                            if (fragment.followerCount == 0) {
                                fragment.followerCount = fragment.user?.followerCount ?: 0
                            }
                            fragment.updateTabTitles()
                        }
                    }
                }
                // Runs without reading items; resetProfile runs first, then the profile loads with
                // the user's id, or -1 when there is no user.
                EventType2.LOGGED_IN -> {
                    fragment.resetProfile()
                    fragment.viewModel?.loadProfile(fragment.user?.id ?: -1, 1)
                }
                // For the current user, items[0] is never read; only followingCountText is
                // refreshed, from the stored user's videoCount.
                EventType2.FOLLOW_UNFOLLOW -> {
                    if (event.items.isNotEmpty()) {
                        if (fragment.isCurrentUser) {
                            fragment.user = AppPrefs.user
                            val videoCount = fragment.user?.videoCount ?: 0
                            fragment.binding.followingCountText?.text = AppUtils.formatIntCount(videoCount, 0).toString()
                        } else {
                            // For another profile, items[0] must be a User, or the cast throws.
                            val updatedUser: User = event.items[0] as User
                            if (fragment.user != null) {
                                if (updatedUser.id == fragment.user?.id) {
                                    fragment.user?.seriesCount = updatedUser.seriesCount
                                    fragment.user?.videoCount = updatedUser.videoCount
                                    // Counts above zero are formatted with AppUtils.formatCount,
                                    // and zero or null shows "--"; for example, a seriesCount of 0
                                    // displays "--".
                                    if ((fragment.user?.seriesCount ?: 0) > 0) {
                                        fragment.binding.followerCountText?.text = AppUtils.formatCount(fragment.user?.seriesCount?.toDouble() ?: 0.0, 0).toString()
                                    } else {
                                        fragment.binding.followerCountText?.text = "--"
                                    }
                                    if ((fragment.user?.videoCount ?: 0) > 0) {
                                        fragment.binding.followingCountText?.text =
                                            AppUtils.formatCount(fragment.user?.videoCount?.toDouble() ?: 0.0, 0).toString()
                                    } else {
                                        fragment.binding.followingCountText?.text = "--"
                                    }
                                }
                            }

                            // This runs even when fragment.user is null or has a different id.
                            // Every loaded item whose creator id matches the updated user gets
                            // that user's displayName as the creator name.
                            fragment.items.forEach { videoContentUnit ->
                                if (videoContentUnit.creator?.id == updatedUser.id) {
                                    videoContentUnit.creator?.name = updatedUser.displayName
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
