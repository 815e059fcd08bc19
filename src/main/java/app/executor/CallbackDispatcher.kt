package app.executor

import app.defaults.DefaultTarget

import app.profile.SelfProfileFragment

import app.transport.TransportContext

import app.tracking.EventWriter
import app.tracking.RescheduleTask
import app.tracking.WorkScheduler

import app.persistence.HomeFeedVideoItem
import app.persistence.SaveSelectionAction
import app.persistence.HomeFeedData
import app.persistence.EventStore

import app.sync.Guard
import app.metrics.DroppedEventsReport
import app.core.AuthManager
import app.core.UserSession
import app.core.EventsManager
import app.core.AppUpdateHelper
import app.util.LogUtils
import app.notifications.NotificationsFragment
import app.history.WatchHistoryFragment
import app.creators.SeeAllCreatorsFragment
import app.sms.SmsRetrieverHelper
import app.results.SmsResult

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View

import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.WorkDatabase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.I_2
import com.google.common.util.concurrent.n_2
import com.google.crypto.tink.shaded.protobuf.N_2
import com.google.firebase.auth.AuthResult
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.phoneAuth.PhoneStepCallback

import app.functions.Transform

import app.settings.LogoutAction

import app.callbacks.Callback

/**
 * Shared callback implementation; [kind] selects the behaviour applied to [target].
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Guard.Section<Any?>, com.google.common.util.concurrent.c,
    Transform<Track, Track>, Consumer<CuesWithTiming>, ListenerSet.Event<Player.Listener>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    SwipeRefreshLayout.OnRefreshListener, SupportSQLiteOpenHelper.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    ListenerSet.IterationFinishedEvent<Player.Listener>,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    BinarySearchSeeker.SeekTimestampConverter,
    InputConnectionCompat.OnCommitContentListener,
    OnCompleteListener<Any?>,
    OnFailureListener,
    Interpolator,
    Callback {

    /**
     * Kind 0 matches no numbered case, so every method that switches on kind takes its else branch
     * for this constructor.
     */
    constructor() : this(DefaultTarget.INSTANCE, 0)

    /**
     * Kind 3 and 5 delegate to the store, kind 4 builds the dropped-events report, and every other
     * kind reschedules pending transport contexts.
     */
    override fun execute(): Any? {
        when (kind) {
            3 -> {
                val eventStore = (target as EventWriter).eventStore as EventStore
                eventStore.transact(HomeFeedData(eventStore, 0))
                return null
            }

            4 -> {
                val eventStore = target as EventStore
                val builder = DroppedEventsReport.Builder()
                val map = HashMap<Any?, Any?>()
                val database = eventStore.openDatabase()
                // The read runs inside a transaction. endTransaction in the finally block rolls it
                // back unless setTransactionSuccessful was reached, so a failing cursor handler
                // leaves nothing committed and the exception propagates.
                database.beginTransaction()
                val sqlStatement = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped"
                return try {
                    // The handler receives the same map and builder created above. The cast throws
                    // if the handler yields anything but a DroppedEventsReport.
                    val report = EventStore.useCursor(
                        database.rawQuery(sqlStatement, arrayOf<String>()),
                        HomeFeedVideoItem(eventStore, map, builder, 0)
                    ) as DroppedEventsReport
                    // Marked successful only after the report is fully built; the report is then
                    // returned once the finally block ends the transaction.
                    database.setTransactionSuccessful()
                    report
                } finally {
                    database.endTransaction()
                }
            }

            5 -> {
                return (target as EventStore).maintain()
            }

            else -> {
                val rescheduleTask = target as RescheduleTask
                val sqLiteDatabase = (rescheduleTask.eventStore as EventStore).openDatabase()
                sqLiteDatabase.beginTransaction()
                // The join keeps only contexts that still have at least one stored event. DISTINCT
                // collapses a context with many events to one row, so each context is scheduled
                // once.
                val sqlStatement = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id"
                // The query result is captured and the transaction closed before any scheduling,
                // so the scheduler never runs while this transaction is open.
                val list = try {
                    val contexts = EventStore.useCursor(
                        sqLiteDatabase.rawQuery(sqlStatement, arrayOf<String>()),
                        SaveSelectionAction(0)
                    ) as List<TransportContext>
                    sqLiteDatabase.setTransactionSuccessful()
                    contexts
                } finally {
                    sqLiteDatabase.endTransaction()
                }
                // An empty result schedules nothing. Each context is passed with 1 and false to
                // the scheduler.
                list.forEach { context ->
                    (rescheduleTask.scheduler as WorkScheduler).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    override fun accept(obj: CuesWithTiming) {
        when (kind) {
            25 -> 
                SubtitleExtractor.a(target as SubtitleExtractor, obj)
            else -> 
                (target as I_2.a_2).d(obj)
        }
    }

    override fun apply(obj: Any?): n_2 {
        return SimpleBasePlayer.r(target as n_2, obj)
    }

    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<Nothing> {
        return DefaultTrackSelector.c(
            target as DefaultTrackSelector.Parameters,
            rendererIndex,
            trackGroup,
            formatSupport
        ) as List<Nothing>
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(target as Context, configuration)
    }

    override fun createAdaptiveTrackSelection(trackSelectionDefinition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, trackSelectionDefinition)
    }

    override fun getInterpolation(f: Float): Float {
        return Transition.d(target as String, f)
    }

    override fun invoke(listener: Player.Listener) {
        when (kind) {
            16 -> SimpleBasePlayer.d(target as Tracks, listener)
            else -> SimpleBasePlayer.G(target as MediaMetadata, listener)
        }
    }

    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        SimpleBasePlayer.t(target as SimpleBasePlayer, listener, flags)
    }

    override fun onCommitContent(inputContentInfoCompat: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfoCompat, flags, bundle)
    }

    /**
     * Kind 7 handles anonymous sign-in, kind 8 phone sign-in, and any other kind runs the logout
     * action.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            7 -> {
                val listener = target as AuthManager.AnonymousSignInListener
                val str = AuthManager.TAG
                val isSuccessful = task.isSuccessful
                LogUtils.debug(
                    str,
                    "Inside onComplete of signInAnonymously: issuccess - $isSuccessful and user - ${UserSession.getUserId()}"
                )
                // This cast throws ClassCastException unless the listener is a
                // SelfProfileFragment.
                if (task.isSuccessful) {
                    listener as SelfProfileFragment
                    val uid = UserSession.getUserId()
                    // A run of dashes is logged when no user id is available.
                    Log.d("FirebaseUserId", uid ?: "-------")
                }
            }

            8 -> {
                val listener = target as AuthManager.PhoneSignInListener
                if (task.isSuccessful) {
                    // A null result or missing user info counts as an existing user.
                    val authResult = task.result as AuthResult?
                    val isNewUser = authResult?.additionalUserInfo?.isNewUser ?: false
                    val phoneStepCallback = listener as PhoneStepCallback
                    Log.d("ApiService", "------5")
                    phoneStepCallback.fragment.listener.onSignInSuccess(isNewUser)
                } else {
                    val exception = task.exception
                    // Used when the task carries no exception or the exception has no message.
                    val message = exception?.message ?: "Something went wrong"
                    val phoneStepCallback = listener as PhoneStepCallback
                    // The phone number is passed back with the failure message.
                    phoneStepCallback.fragment.listener.onSignInFailed(message, phoneStepCallback.phoneNumber)
                }
            }

            else -> {
                val listener = target as AuthManager.CompletionListener
                // A failed task is ignored, so the logout action runs only after success.
                if (task.isSuccessful) {
                    (listener as LogoutAction).perform()
                }
            }
        }
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
    }

    /**
     * Kind 10 handles token retrieval, kind 11 app update, and any other kind the SMS retriever.
     */
    override fun onFailure(exc: Exception) {
        when (kind) {
            10 -> {
                val onFinish = target as UserSession.TokenListener
                val event = EventsManager.event("lumo_firebase_auth")
                event.put("status", "token_retrieve_failed")
                event.put("error_message", "${exc.message}")
                // The failure event is sent before the listener is told.
                event.send()
                // The listener is still answered on failure, with an empty token and false.
                onFinish.onToken("", false)
            }

            11 -> {
                val androidUpdate = target as AppUpdateHelper
                Log.d(androidUpdate.tag, "app update failed")
                val event = EventsManager.event("lumo_app_update")
                event.put("status", "app_update_failed")
                event.put("error_message", exc.message)
                event.send()
                androidUpdate.listener!!
            }

            else -> {
                val receiver = target as SmsRetrieverHelper
                // Used when the exception has no message.
                val exception = exc.message ?: "Runtime Error: Failed to initialize SMS retriever"
                // The caller receives the failure result before the broadcast receiver is
                // released.
                receiver.onResult.invoke(SmsResult(null, exception, 1))
                // Nothing is unregistered when no receiver was set.
                receiver.smsReceiver?.let {
                    try {
                        receiver.context.unregisterReceiver(it)
                    } catch (e: Exception) {
                        // Unregister failures are ignored
                    } finally {
                        // The reference is cleared even when unregistering throws, so a later
                        // failure does not try to unregister the same receiver again.
                        receiver.smsReceiver = null
                    }
                }
            }
        }
    }

    /**
     * Kind 1 refreshes the home tab, kind 2 notifications, kind 13 watch history, and any other
     * kind the creators list.
     */
    override fun onRefresh() {
        when (kind) {
            1 -> {
                val homeInnerTabFragment = target as HomeInnerTabFragment
                homeInnerTabFragment.items.clear()
                // The swipe spinner is stopped and replaced by the fragment's own loader.
                homeInnerTabFragment.binding.swipeRefresh.isRefreshing = false
                homeInnerTabFragment.showLoader(true)
                val homeFeedAdapter = homeInnerTabFragment.adapter
                if (homeFeedAdapter != null) {
                    homeFeedAdapter.items.clear()
                    // Paging restarts at page 1 with the end flag cleared, so the reload is not
                    // cut off by the previous end of list.
                    homeFeedAdapter.page = 1
                    homeFeedAdapter.reachedEnd = false
                    homeFeedAdapter.notifyDataSetChanged()
                }
                val elsatorTab = homeInnerTabFragment.tab
                // Slugs are compared ignoring case, and a missing slug counts as empty. The "home"
                // and "all" tabs reload through fetchHome; any other tab reloads by its slug.
                if (!(elsatorTab?.slug ?: "").equals("home", true) &&
                    !(homeInnerTabFragment.tab?.slug ?: "").equals("all", true)
                ) {
                    val homeViewDelegate = homeInnerTabFragment.homeDelegate
                    if (homeViewDelegate != null) {
                        val tabValue = homeInnerTabFragment.tab?.slug
                        homeViewDelegate.fetchTab(1, tabValue!!)
                    }
                } else {
                    val homeViewDelegate = homeInnerTabFragment.homeDelegate
                    if (homeViewDelegate != null) {
                        homeViewDelegate.fetchHome(1, true)
                    }
                }
                val eventName = "home_refreshed"
                val event = EventsManager.event(eventName)
                val tabName = homeInnerTabFragment.tab?.slug
                // The tab value is sent as is, including when the tab or slug is null.
                event.put("tab", tabName)
                event.send()
            }

            2 -> {
                val notificationsFragment = target as NotificationsFragment
                // Binding views and the adapter are null-checked here, so a missing view is
                // skipped.
                notificationsFragment.binding.swipeRefresh?.isRefreshing = false
                notificationsFragment.binding.loader?.visibility = View.VISIBLE
                notificationsFragment.adapter?.reset()
                val viewModel = notificationsFragment.viewModel
                if (viewModel != null) {
                    viewModel.repository.fetch(1)
                }
                N_2.y("notification_centre_actions", "status", "swipe-to-refresh")
            }

            13 -> {
                val watchHistoryFragment = target as WatchHistoryFragment
                watchHistoryFragment.binding.swipeRefresh.isRefreshing = false
                watchHistoryFragment.binding.emptyState.visibility = View.GONE
                watchHistoryFragment.adapter.reset()
                // The refreshed flag is set and loading cleared before the history is requested
                // again.
                watchHistoryFragment.refreshed = true
                watchHistoryFragment.loading = false
                watchHistoryFragment.viewModel.loadHistory()
            }

            else -> {
                val creatorsFragment = target as SeeAllCreatorsFragment
                // Both the fragment's own list and the adapter's items are cleared before page 1
                // is fetched.
                creatorsFragment.creators?.clear()
                creatorsFragment.binding.swipeRefresh?.isRefreshing = false
                creatorsFragment.binding.loader?.visibility = View.VISIBLE
                val userAdapter = creatorsFragment.adapter
                if (userAdapter != null) {
                    userAdapter.items.clear()
                    userAdapter.page = 1
                    userAdapter.reachedEnd = false
                    userAdapter.notifyDataSetChanged()
                }
                val viewModel = creatorsFragment.viewModel
                if (viewModel != null) {
                    val slug = creatorsFragment.category?.slug
                    // The category slug may be null when no category is set.
                    viewModel.fetchCreators(1, slug)
                }
                val event = EventsManager.event("see_all_creators_category_refreshed")
                event.send()
            }
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        // Seek targets are expressed as FLAC sample numbers, so the binary search compares samples
        // rather than microseconds.
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun apply(track: Track): Track {
        return (target as FragmentedMp4Extractor).modifyTrack(track)
    }
}
