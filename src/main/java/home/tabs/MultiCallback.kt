/*
 * Implements five listener interfaces in one class, each serving a different screen. primary and
 * secondary are cast on every call to the types that callback expects, so each instance has to be
 * built with the pair its single use needs, or the callback throws ClassCastException. kind
 * matters only in onComplete: 3 handles a Firebase ID token task, and any other value handles a
 * Play review-info task. The other callbacks store an app-link URI and release the splash latch,
 * act on a series popup menu, forward a bottom-navigation choice over EventBus, and toggle a
 * sticky bar by scroll position.
 */
package home.tabs

import android.app.Activity
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import app.databinding.HomeScreenBinding
import app.databinding.PrebookBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.extensions.hide
import app.model.EventType2
import app.player.VideoPlayerFragment
import app.prebook.PremiumTabFragment
import app.profile.SelfProfileVideosFragment
import app.profile.SeriesDeleteDialogListener
import app.series.actions.SeriesDetailFragment
import app.settings.SettingsFragment
import app.tracking.AnalyticsLogger
import app.tracking.FcmManager
import app.ui.show
import app.util.AppUtils
import app.util.LogUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.perf.metrics.Trace
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.views.SplashActivityOld
import app.dialogs.ConfirmDialog
import kotlin.jvm.internal.Ref

// One callback object shared by many call sites; `kind` picks the action where one interface serves several of them.
class MultiCallback(val primary: Any?, val secondary: Any?, val kind: Int) :
    OnCompleteListener<Any?>,
    NestedScrollView.OnScrollChangeListener,
    PopupMenu.OnMenuItemClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    com.facebook.applinks.b.a_2 {

    /**
     * The latch is counted down only when a non-null URI arrives; on empty data only the empty
     * event is logged and nothing here releases readyLatch.
     */
    override fun b(appLinkData: com.facebook.applinks.b?) {
        // primary is a Ref.ObjectRef shared with its creator, so the URI written into element is
        // visible to anyone holding the same Ref.
        @Suppress("UNCHECKED_CAST")
        val appLinkUri = primary as Ref.ObjectRef<String?>
        val splashActivity = secondary as SplashActivityOld
        if (appLinkData != null) {
            val uri = appLinkData.a
            if (uri != null) {
                val s2 = uri.toString()
                appLinkUri.element = s2
                Log.d("SplashActivityOld", s2)
                val event = AnalyticsLogger.newEvent("fb_app_link_processed")
                event.putParam("fb_app_link_uri", appLinkUri.element)
                event.log()
                splashActivity.readyLatch.countDown()
                return
            }
        }
        // Reached both when appLinkData is null and when its URI is null.
        AnalyticsLogger.newEvent("fb_app_link_is_empty").log()
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // The trace is stopped before the outcome is inspected, so it ends on success and on
            // failure alike.
            3 -> {
                val trace = primary as Trace
                val listener = secondary as FcmManager.TokenCallback
                trace.stop()
                val successful = task.isSuccessful
                val tag = FcmManager.tag
                if (successful) {
                    LogUtils.logMessage(tag, "retrieveIdToken isSuccessful")
                    val token = (task.result!! as GetTokenResult).token!!
                    listener.onResult(token, true)
                } else {
                    val event = AnalyticsLogger.newEvent("elsator_firebase_auth")
                    event.putParam("status", "token_empty")
                    // Calling toString on a null message yields the text "null", so this parameter
                    // is never missing.
                    event.putParam("error_message", task.exception?.message.toString())
                    event.log()
                    LogUtils.logMessage(tag, "retrieveIdToken failed")
                    // Either branch calls onResult exactly once, so the caller gets a single
                    // answer per task.
                    listener.onResult("", false)
                }
            }
            else -> {
                // Here primary must be a ReviewManager and secondary the SettingsFragment.
                val manager = primary as ReviewManager
                val settingsFragment = secondary as SettingsFragment
                if (task.isSuccessful) {
                    val event = AnalyticsLogger.newEvent("rating_popup")
                    event.putParam("status", "settings_review_flow_data_loaded")
                    event.log()
                    val reviewInfo = task.result as ReviewInfo
                    // requireActivity throws if the fragment is detached when the review info
                    // arrives.
                    val activity: FragmentActivity = settingsFragment.requireActivity()
                    val launchTask = manager.launchReviewFlow(activity, reviewInfo)
                    launchTask.addOnCompleteListener(com.dorvador.sdk.mediation.admob.c(settingsFragment, 22))
                } else {
                    val event = AnalyticsLogger.newEvent("rating_popup")
                    event.putParam("status", "settings_flow_data_load_failed")
                    event.log()
                    val activity: Activity? = settingsFragment.activity
                    // Falling back to the store page happens only while the fragment is added and
                    // its activity exists and is not finishing, because the task can finish after
                    // the screen is gone.
                    if (activity != null && !activity.isFinishing && settingsFragment.isAdded) {
                        SettingsFragment.openPlayStore(settingsFragment)
                    }
                }
            }
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        val selfProfileVideosFragment = primary as SelfProfileVideosFragment
        val series = secondary
        // option_two opens the series detail screen with tag "f". option_one asks for delete
        // confirmation and passes the fragment and series to SeriesDeleteDialogListener.
        if (menuItem != null && menuItem.itemId == R.id.option_two) {
            selfProfileVideosFragment.addFragmentToMain(SeriesDetailFragment.newInstance(series as Series), "f")
            return true
        }
        if (menuItem != null && menuItem.itemId == R.id.option_one) {
            ConfirmDialog(
                R.layout.confirm_dialog,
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
        // Any other item, and a null menuItem, are still reported as handled.
        return true
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val homeScreenBinding = primary as HomeScreenBinding
        val videoPlayerFragment = secondary as VideoPlayerFragment
        // Each selection resets the home bar's background colour, checks the same item id in the
        // player's own bottom navigation, and posts NAVIGATE_TO_TAB with the id and its title, or
        // an empty string when the title is null.
        homeScreenBinding.bottomNavigation.setBackgroundColor(ContextCompat.getColor(AppUtils.application, 2131099683))
        videoPlayerFragment.binding.bottomNavigation.menu.findItem(menuItem.itemId).setChecked(true)
        val title = videoPlayerFragment.binding.bottomNavigation.menu.findItem(menuItem.itemId).title
        EventBus.post(EventWithArgs(EventType2.NAVIGATE_TO_TAB, menuItem.itemId, title ?: ""))
        // Returning true lets BottomNavigationView show the item as selected.
        return true
    }

    override fun onScrollChange(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val premiumTabFragment = primary as PremiumTabFragment
        val prebookBinding = secondary as PrebookBinding
        // scrollOffset changes only on downward moves, so going 0 to 400 to 200 leaves it at 400.
        if (scrollY > oldScrollY) {
            premiumTabFragment.scrollOffset = scrollY
        }
        // The bar is re-evaluated on every change: it shows above 350 px and hides at 350 or
        // below, so 351 shows it and 350 hides it.
        if (scrollY > 350) {
            prebookBinding.stickyBar.show()
            return
        }
        prebookBinding.stickyBar.hide()
    }

}
