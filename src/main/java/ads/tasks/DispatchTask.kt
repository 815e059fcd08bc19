package ads.tasks

import android.webkit.WebView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import androidx.room.InvalidationTracker
import androidx.work.CoroutineWorker
import app.crash.CrashShield
import app.databinding.PagerTabsBinding
import app.dialogs.SourceSearchDialog
import app.util.AppUtils
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.ac
import com.inmobi.media.d2_2
import com.inmobi.media.d8
import com.inmobi.media.f2_2
import com.inmobi.media.`f2_2$b$a`
import com.inmobi.media.g1_2
import com.inmobi.media.gc
import com.inmobi.media.ic
import com.inmobi.media.jb
import com.inmobi.media.k0_2
import com.inmobi.media.`k0_2$c`
import com.inmobi.media.k4_2
import com.inmobi.media.n6
import com.inmobi.media.oc
import com.inmobi.media.r1_2
import com.inmobi.media.v2_2
import com.inmobi.media.v6
import com.inmobi.media.x0_2
import com.inmobi.media.z1_2
import com.inmobi.media.z2_2
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import controls.ToggleController
import app.executor.CallbackDispatcher
import scheduling.ScheduledWork
import store.GuardedRunner
import viewfilter.ViewFilter
import viewtree.ViewHierarchy

/**
 * One Runnable that picks its action by caseIndex. The payload must be the type that case casts
 * to, or run throws ClassCastException.
 */
class DispatchTask(
    val payload: Any,
    val caseIndex: Int
) : Runnable {

    override fun run() {
        // Any index outside 0..28, including a negative one, falls through to the CoroutineWorker
        // case.
        when (caseIndex) {
            0 -> {
                val listener = payload as ActivityLayoutListener
                if (!CrashShield.isShielded(ActivityLayoutListener::class.java)) {
                    try {
                        // The inner catch swallows ordinary exceptions from the scan. Only
                        // Throwables that are not Exceptions reach the outer catch and shield the
                        // class.
                        try {
                            val root = ViewHierarchy.getRootView(listener.activityRef.get())
                            // The weak reference is read twice and may be cleared between reads,
                            // so root and activity are each null-checked before use.
                            val activity = listener.activityRef.get()
                            if (root != null && activity != null) {
                                for (view in ViewScanner.collectViews(root)) {
                                    if (ViewFilter.shouldSkip(view)) {
                                        continue
                                    }
                                    val text = ViewScanner.getViewText(view)
                                    // only views with a non-empty text of at most 300 characters are attached
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        AuthRepository.AuthCallbacks.attach(view, root, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // a failed scan is ignored
                        }
                    } catch (t: Throwable) {
                        CrashShield.shieldCrash(t, ActivityLayoutListener::class.java)
                    }
                }
            }
            1 -> {
                val viewPager = (payload as PagerTabsBinding).viewPager
                // Moves one page forward with smooth scrolling. Behaviour on the last page is left
                // to the pager.
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
            2 -> (payload as ToggleController).setActive(true)
            3 -> (payload as HomeInnerTabFragment).runPendingUpdate()
            // Wraps the work in CallbackDispatcher case 6 and runs it through the work's guard,
            // which must be a GuardedRunner.
            4 -> (payload as ScheduledWork).let { p ->
                val listener = CallbackDispatcher(p, 6)
                (p.guard as GuardedRunner).runGuarded(listener)
            }
            5 -> InMobiAudio.a(payload as InMobiAudio)
            6 -> com.inmobi.ads.controllers.b.a(payload as com.inmobi.ads.controllers.b)
            7 -> {
                val dialog = payload as SourceSearchDialog
                AppUtils.setup(dialog.requireContext())
            }
            8 -> ac.a(payload as ac)
            9 -> d8.a(payload as d8)
            10 -> f2_2.a(payload as d2_2)
            11 -> `f2_2$b$a`.a(payload as WebView)
            12 -> g1_2.a(payload as g1_2)
            13 -> gc.a(payload as gc)
            14 -> jb.a(payload as Map<*, *>)
            15 -> `k0_2$c`.a(payload as k0_2)
            16 -> k4_2.a(payload as k4_2)
            17 -> n6.a(payload as n6)
            18 -> oc.a(payload as oc)
            19 -> r1_2.a(payload as r1_2)
            20 -> v2_2.a(payload as v2_2)
            21 -> v6.a(payload as ic)
            22 -> x0_2.b(payload as com.inmobi.media.f)
            23 -> z2_2.b(payload as z1_2)
            24 -> Carousel.a(payload as Carousel)
            25 -> DefaultAnalyticsCollector.Q(payload as DefaultAnalyticsCollector)
            26 -> PreloadMediaSource.b(payload as PreloadMediaSource)
            27 -> CompositingVideoSinkProvider.c(payload as CompositingVideoSinkProvider)
            28 -> InvalidationTracker.a(payload as InvalidationTracker)
            else -> CoroutineWorker.c(payload as CoroutineWorker)
        }
    }
}
