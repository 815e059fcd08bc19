package home.tabs

import android.app.Activity
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import app.databinding.HomeScreenBinding
import app.databinding.PrebookBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.player.VideoPlayerFragment
import app.prebook.PremiumTabFragment
import app.profile.SelfProfileVideosFragment
import app.profile.SeriesDeleteDialogListener
import app.series.actions.SeriesDetailFragment
import app.settings.SettingsFragment
import app.tracking.AnalyticsLogger
import app.tracking.FcmManager
import app.util.AppUtils
import app.util.LogUtils
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.admob.AdMobNativeAdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.elsator.android.data.model.Series
import com.elsator.android.views.SplashActivityOld
import app.dialogs.ConfirmDialog
import downloads.Downloader
import eventstore.EventStore
import filecache.FileCallback
import fileloader.FileLoader
import fileloader.FileRequest
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import metrics.DroppedEvent
import persistence.TransactionGuard
import tasks.TaskQueue
import upload.Uploader

// One callback object shared by many call sites; `kind` picks the action where one interface serves several of them.
class MultiCallback(val primary: Any?, val secondary: Any?, val kind: Int) :
    FileCallback,
    TransactionGuard.Block,
    OnCompleteListener<Any?>,
    NestedScrollView.OnScrollChangeListener,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    DefaultTrackSelector.TrackInfo.Factory,
    CallbackToFutureAdapter.Resolver<Any?>,
    NativeAd.OnNativeAdLoadedListener,
    Continuation<Any?, Any?>,
    PopupMenu.OnMenuItemClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    TaskQueue.Callback,
    com.facebook.applinks.b.a_2,
    Downloader.Callback {

    /**
     * primary must be a FileLoader.Worker and secondary a FileRequest or null.
     */
    override fun onFileReady(file: File) {
        val worker = primary as FileLoader.Worker
        worker.request = secondary as FileRequest?
        worker.file = file
        // request and file are set before onReady runs so the callback sees both.
        worker.onReady?.run()
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CoroutineAdapterKt.a(primary as Deferred<*>?, secondary, completer)
    }

    /**
     * The latch is counted down only when a non-null URI arrives; on empty data only the empty
     * event is logged and nothing here releases appLinkLatch.
     */
    override fun b(appLinkData: com.facebook.applinks.b?) {
        @Suppress("UNCHECKED_CAST")
        val appLinkUri = primary as Ref.ObjectRef<String?>
        val splashActivity = secondary as SplashActivityOld
        if (appLinkData != null) {
            val uri = appLinkData.a
            if (uri != null) {
                val s2 = uri.toString()
                // The URI is stored before countDown so a thread released by the latch reads it.
                appLinkUri.element = s2
                Log.d("SplashActivityOld", s2)
                val event = AnalyticsLogger.newEvent("fb_app_link_processed")
                event.putParam("fb_app_link_uri", appLinkUri.element)
                event.log()
                splashActivity.appLinkLatch.countDown()
                return
            }
        }
        AnalyticsLogger.newEvent("fb_app_link_is_empty").log()
    }

    override fun create(
        rendererIndex: Int,
        group: TrackGroup,
        formatSupports: IntArray
    ): List<*> {
        // kind 16 expects secondary as an IntArray; any other kind expects a String.
        return when (kind) {
            16 -> DefaultTrackSelector.d(
                primary as DefaultTrackSelector.Parameters?,
                secondary as IntArray?,
                rendererIndex,
                group,
                formatSupports
            )
            else -> DefaultTrackSelector.g(
                primary as DefaultTrackSelector.Parameters?,
                secondary as String?,
                rendererIndex,
                group,
                formatSupports
            )
        }
    }

    override fun execute(): Any? {
        when (kind) {
            1 -> {
                val eventStore = (primary as Uploader).eventStore as EventStore
                val iterable = secondary as Iterable<*>
                // With no ids the statement is skipped entirely, so an empty list never reaches
                // the IN clause.
                if (iterable.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toInClause(iterable)
                    eventStore.database.compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = primary as Uploader
                for (entry in (secondary as Map<*, *>).entries) {
                    // Map values must be Int; each count is widened to Long, and a null key is
                    // passed on as is.
                    val count = (entry.value as Int).toLong()
                    // Every entry is recorded with the same drop reason.
                    val reason = DroppedEvent.Reason.INVALID_PAYLOD
                    val key = entry.key as String?
                    (uploader.statsStore as EventStore).recordDropped(count, reason, key)
                }
                return null
            }
        }
    }

    /**
     * kind decides what type secondary must hold; a mismatch throws ClassCastException, and every
     * unlisted kind is treated as TrackSelectionParameters.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            5 -> DefaultAnalyticsCollector.U(
                primary as AnalyticsListener.EventTime?,
                secondary as PlaybackParameters?,
                listener as AnalyticsListener?
            )
            6 -> DefaultAnalyticsCollector.j0(
                primary as AnalyticsListener.EventTime?,
                secondary as Player.Commands?,
                listener as AnalyticsListener?
            )
            8 -> DefaultAnalyticsCollector.l0(
                primary as AnalyticsListener.EventTime?,
                secondary as AudioAttributes?,
                listener as AnalyticsListener?
            )
            9 -> DefaultAnalyticsCollector.e0(
                primary as AnalyticsListener.EventTime?,
                secondary as Metadata?,
                listener as AnalyticsListener?
            )
            10 -> DefaultAnalyticsCollector.h0(
                primary as AnalyticsListener.EventTime?,
                secondary as Tracks?,
                listener as AnalyticsListener?
            )
            11 -> DefaultAnalyticsCollector.Y(
                primary as AnalyticsListener.EventTime?,
                secondary as List<*>?,
                listener as AnalyticsListener?
            )
            12 -> DefaultAnalyticsCollector.c0(
                primary as AnalyticsListener.EventTime?,
                secondary as DeviceInfo?,
                listener as AnalyticsListener?
            )
            13 -> DefaultAnalyticsCollector.f(
                primary as AnalyticsListener.EventTime?,
                secondary as VideoSize?,
                listener as AnalyticsListener?
            )
            14 -> DefaultAnalyticsCollector.B(
                primary as AnalyticsListener.EventTime?,
                secondary as CueGroup?,
                listener as AnalyticsListener?
            )
            else -> DefaultAnalyticsCollector.r(
                primary as AnalyticsListener.EventTime?,
                secondary as TrackSelectionParameters?,
                listener as AnalyticsListener?
            )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            3 -> {
                val trace = primary as Trace
                val listener = secondary as FcmManager.TokenCallback
                // The trace is stopped before the result is read, so it is stopped on both success
                // and failure.
                trace.stop()
                val successful = task.isSuccessful
                val tag = FcmManager.tag
                if (successful) {
                    LogUtils.logMessage(tag, "retrieveIdToken isSuccessful")
                    // On success the result and the token are both assumed non-null; either being
                    // null throws.
                    val token = (task.result!! as GetTokenResult).token!!
                    listener.onResult(token, true)
                } else {
                    val event = AnalyticsLogger.newEvent("elsator_firebase_auth")
                    event.putParam("status", "token_empty")
                    event.putParam("error_message", task.exception?.message.toString())
                    event.log()
                    LogUtils.logMessage(tag, "retrieveIdToken failed")
                    // Failure reports an empty token with false, so listeners must check the flag,
                    // not the string.
                    listener.onResult("", false)
                }
            }
            else -> {
                // Every kind other than 3 is handled as the in-app review flow.
                val manager = primary as com.google.android.play.core.review.a_2
                val settingsFragment = secondary as SettingsFragment
                if (task.isSuccessful) {
                    val event = AnalyticsLogger.newEvent("rating_popup")
                    event.putParam("status", "settings_review_flow_data_loaded")
                    event.log()
                    val reviewInfo = task.result as ReviewInfo?
                    val activity: FragmentActivity = settingsFragment.requireActivity()
                    val launchTask = (manager as com.google.android.play.core.review.c).a(activity, reviewInfo)
                    launchTask.addOnCompleteListener(com.dorvador.sdk.mediation.admob.c(settingsFragment, 22))
                } else {
                    val event = AnalyticsLogger.newEvent("rating_popup")
                    event.putParam("status", "settings_flow_data_load_failed")
                    event.log()
                    val activity: Activity? = settingsFragment.activity
                    // The task can finish after the user has left, so the Play Store fallback
                    // opens only while the fragment is added and its activity isn't finishing.
                    if (activity != null && !activity.isFinishing && settingsFragment.isAdded) {
                        SettingsFragment.openPlayStore(settingsFragment)
                    }
                }
            }
        }
    }

    /**
     * Kinds 20 and 21 go to ConfigFetchHandler; any other kind needs secondary to be a Task.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            20 -> ConfigFetchHandler.c(
                primary as ConfigFetchHandler?,
                secondary as Date?,
                task
            )
            21 -> ConfigFetchHandler.d(
                primary as ConfigFetchHandler?,
                secondary as Map<*, *>?,
                task
            )
            else -> ConfigRealtimeHttpClient.a(primary as ConfigRealtimeHttpClient?, secondary as Task<*>?, task)
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        val selfProfileVideosFragment = primary as SelfProfileVideosFragment
        val series = secondary
        // The series is cast only inside a matching branch, so other items never need secondary to
        // be a Series.
        if (menuItem != null && menuItem.itemId == 2131362296) {
            selfProfileVideosFragment.addFragmentToMain(SeriesDetailFragment.newInstance(series as Series), "f")
            return true
        }
        if (menuItem != null && menuItem.itemId == 2131362236) {
            ConfirmDialog(
                2131558486,
                selfProfileVideosFragment.getString(2131951778),
                "",
                true,
                selfProfileVideosFragment.layoutInflater,
                selfProfileVideosFragment.requireContext(),
                true,
                true,
                selfProfileVideosFragment.getString(android.R.string.yes),
                selfProfileVideosFragment.getString(android.R.string.no),
                SeriesDeleteDialogListener(selfProfileVideosFragment, series as Series)
            ).show()
            return true
        }
        // Unmatched items are still reported as handled, so the popup consumes every click.
        return true
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        AdMobNativeAdLoader.a(primary as AdMobNativeAdLoader?, secondary as MediationAdConfiguration?, nativeAd)
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val homeScreenBinding = primary as HomeScreenBinding
        val videoPlayerFragment = secondary as VideoPlayerFragment
        homeScreenBinding.bottomNavigation.setBackgroundColor(ContextCompat.getColor(AppUtils.application, 2131099683))
        // The same item id is checked in the player's own bottom navigation so both bars show the
        // same selection.
        videoPlayerFragment.binding.bottomNavigation.menu.findItem(menuItem.itemId).setChecked(true)
        val title = videoPlayerFragment.binding.bottomNavigation.menu.findItem(menuItem.itemId).title
        // A missing title is sent as an empty string.
        EventBus.post(EventWithArgs(EventType2.NAVIGATE_TO_TAB, menuItem.itemId, title ?: ""))
        return true
    }

    override fun onScrollChange(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val premiumTabFragment = primary as PremiumTabFragment
        val prebookBinding = secondary as PrebookBinding
        // scrollOffset changes only on downward scrolls. Example: 0 to 500 then back to 200 leaves
        // it at 500.
        if (scrollY > oldScrollY) {
            premiumTabFragment.scrollOffset = scrollY
        }
        // The sticky bar shows only past 350; at exactly 350 it stays hidden.
        if (scrollY > 350) {
            prebookBinding.stickyBar.show()
            return
        }
        prebookBinding.stickyBar.hide()
    }

    /**
     * primary must be a DefaultAnalyticsCollector and secondary a Player; the flag set is passed
     * through unchanged.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        DefaultAnalyticsCollector.G(primary as DefaultAnalyticsCollector?, secondary as Player?, listener as AnalyticsListener?, flags)
    }
}
