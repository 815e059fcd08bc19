package app.search

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import app.crash.CrashShield
import app.session.SessionTracker
import com.dorvador.sdk.mediation.meta.MetaNativeAdLoader
import com.facebook.ads.AdOptionsView
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.ConfigManager
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.AdLoaderCallback
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import java.util.concurrent.TimeUnit

// Runs one of several deferred callbacks, chosen by [kind].
class DispatchRunnable : Runnable {
    /**
     * run() casts target and argument to the types each kind expects, so a wrong pairing fails
     * with ClassCastException when run, not when built.
     */
    @JvmField val target: Any?
    @JvmField val kind: Int
    @JvmField val argument: Any?

    constructor(target: Any?, kind: Int, argument: String?) {
        // This constructor takes target first and argument second; the other overload reverses
        // them, so callers must match the order of the one they use.
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * This overload takes argument first and kind last, and accepts any argument type, unlike the
     * String-only one above.
     */
    constructor(argument: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.argument = argument
        this.target = target
    }

    override fun run() {
        // Kind values are unordered. Any kind not listed, including negatives, falls to the else
        // branch.
        when (kind) {
            0 -> SearchDebounceTask.run(target as SearchFragment, argument as String?)
            1 -> TrustedWebActivityServiceConnectionPool.a(argument as TrustedWebActivityServiceConnectionPool, target as Uri)
            28 -> BaseAdLoader.a(argument as BaseAdLoader, target as AdLoaderCallback)
            6 -> NetworkTypeObserver.a(argument as NetworkTypeObserver, target as NetworkTypeObserver.Listener)
            24 -> `BannerAdImpl$adPlayCallback$1`.e(argument as BannerAdImpl, target as VungleError)
            27 -> VungleInitializer.c(argument as InitializationListener, target as VungleError)
            26 -> VungleInitializer.d(argument as VungleInitializer, target as InitializationListener)
            25 -> ConfigManager.b(target as Context, argument as String)
            21 -> {
                val context = argument as Context
                val logger = target as com.facebook.appevents.j_2
                val params = Bundle()
                // classes and keys are parallel arrays. A found class at index i sets keys[i] to 1
                // and bit i of the bitmask, so both arrays must keep the same length and order.
                val classes = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                // For example, if only the first and tenth classes load, bitmask is 1 + 512 = 513.
                var bitmask = 0
                for (i in classes.indices) {
                    try {
                        // Class.forName only checks presence here. A missing class leaves its key
                        // out of params and its bit at zero.
                        Class.forName(classes[i])
                        params.putInt(keys[i], 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // The kit is not on the classpath.
                    }
                }
                val preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the found set differs from the stored one. Because
                // the stored default is 0, a first run with no kits logs nothing. The new mask is
                // saved before logging, so a failed log is not retried.
                if (preferences.getInt("kitsBitmask", 0) != bitmask) {
                    preferences.edit().putInt("kitsBitmask", bitmask).apply()
                    // The call is skipped once the logger is shielded. Any Throwable it raises
                    // goes to CrashShield instead of escaping the runnable.
                    if (!CrashShield.isShielded(logger)) {
                        try {
                            logger.e("fb_sdk_initialize", null, params, true, SessionTracker.currentSessionId())
                        } catch (e: Throwable) {
                            CrashShield.shieldCrash(e, logger)
                        }
                    }
                }
            }
            8 -> AudioRendererEventListener.EventDispatcher.l(target as AudioRendererEventListener.EventDispatcher, argument as String)
            19 -> {
                val accessTokenAppId = argument as com.facebook.appevents.a_2
                val appEvent = target as com.facebook.appevents.c
                if (!CrashShield.isShielded(com.facebook.appevents.f::class.java)) {
                    try {
                        val eventCollection = com.facebook.appevents.f.a
                        // Only the add is synchronized on the collection. The count read below is
                        // outside that block.
                        synchronized(eventCollection) {
                            eventCollection.c(accessTokenAppId)?.a(appEvent)
                        }
                        // A flush runs at once when more than 100 events are queued and the flush
                        // setting is not EXPLICIT_ONLY. Otherwise a single run is scheduled 15
                        // seconds out.
                        if (com.facebook.appevents.j_2.a_2.b() != com.facebook.appevents.h.b.EXPLICIT_ONLY
                            && com.facebook.appevents.f.a.b() > 100
                        ) {
                            com.facebook.appevents.f.d(com.facebook.appevents.n_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.f.c_3 == null) {
                            com.facebook.appevents.f.c_3 = com.facebook.appevents.f.b.schedule(
                                com.facebook.appevents.f.d,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        CrashShield.shieldCrash(e, com.facebook.appevents.f::class.java)
                    }
                }
            }
            // This uses the same shielding as kind 19: failures go to CrashShield keyed on f's
            // class.
            20 -> {
                val accessTokenAppId = argument as com.facebook.appevents.a_2
                val appEvents = target as com.facebook.appevents.s_2
                if (!CrashShield.isShielded(com.facebook.appevents.f::class.java)) {
                    try {
                        com.facebook.appevents.g.a(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        CrashShield.shieldCrash(e, com.facebook.appevents.f::class.java)
                    }
                }
            }

            3 -> ResourcesCompat.FontCallback.a(argument as ResourcesCompat.FontCallback, target as Typeface)
            22 -> DeviceCacheManager.a(argument as DeviceCacheManager, target as Context)
            23 -> AppStartTrace.a(argument as AppStartTrace, target as TraceMetric.Builder)
            13 -> TransactionExecutor.a(argument as Runnable, target as TransactionExecutor)
            2 -> ViewTransition.a(argument as ViewTransition, target as Array<View>)
            18 -> MetaNativeAdLoader.MetaMapper.b(argument as View, target as AdOptionsView)
            11 -> ProfileInstallerInitializer.a(argument as ProfileInstallerInitializer, target as Context)
            10 -> SphericalGLSurfaceView.b(argument as SphericalGLSurfaceView, target as SurfaceTexture)
            4 -> DispatchQueue.a(argument as DispatchQueue, target as Runnable)
            14 -> WorkerWrapper.a(argument as WorkerWrapper, target as com.google.common.util.concurrent.n_2)
            5 -> SimpleBasePlayer.p(argument as SimpleBasePlayer, target as com.google.common.util.concurrent.n_2)
            15 -> TimeLimiter.a(argument as TimeLimiter, target as StartStopToken)
            7 -> Util.b(argument as com.google.common.util.concurrent.q_2, target as com.google.common.util.concurrent.n_2)
            16 -> ConstraintTracker.a(argument as MutableList<*>, target as ConstraintTracker)
            9 -> DefaultAudioSink.b(argument as AudioSink.Listener, target as AudioSink.AudioTrackConfig)
            17 -> WorkForegroundRunnable.a(argument as WorkForegroundRunnable, target as SettableFuture<*>)
            12 -> `MultiInstanceInvalidationClient$callback$1`.U(argument as MultiInstanceInvalidationClient, target as Array<String>)
            else -> `BaseAdLoader$assetDownloadListener$1`.b(argument as BaseAdLoader, target as DownloadRequest)
        }
    }
}
