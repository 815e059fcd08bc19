/*
 * Handles the system back action for MainActivity in a fixed order of precedence. A pending
 * fragment back stack is popped first. Otherwise an expanded VideoPlayerFragment is minimized
 * instead of leaving. Only when neither applies is the shared paused flag cleared (unless a
 * minimized player exists) and the press offered to the selected bottom-navigation tab's fragment,
 * whose onBackPressed returning true finishes the activity.
 */
package app.main.listeners

import androidx.activity.OnBackPressedCallback
import app.player.VideoPlayerFragment
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.views.mainActivity.MainActivity

/**
 * Passing true enables the callback from construction, so back presses are routed here while it is
 * registered.
 */
class MainBackPressedCallback(
    private val activity: MainActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {

        // Back-stacked fragments take priority: popping one consumes the press, so neither the
        // player nor the tabs see it.
        if (activity.hasBackStack()) {
            activity.supportFragmentManager.popBackStack()
            return
        }


        // a player that leaves back handling to the tabs keeps the paused state
        var keepPausedState = false
        // Checked only when paused with more than one fragment attached; only the first
        // VideoPlayerFragment in the list is examined, since the loop either breaks or returns on
        // it.
        if (AppUtils.isPaused && activity.supportFragmentManager.fragments.size > 1) {
            // Exceptions thrown while inspecting the player are caught and ignored, falling
            // through to the paused-state reset.
            try {
                for (f in activity.supportFragmentManager.fragments) {
                    if (f is VideoPlayerFragment) {
                        if (f.isMinimized()) {
                            keepPausedState = true
                            break
                        }
                        // An expanded player is minimized and the press is consumed here, leaving
                        // the paused flag unchanged.
                        f.minimize(false)
                        return
                    }
                }

            } catch (e: Exception) {
            }
        }
        // Reached with keepPausedState false whenever no minimized player was found, including
        // when nothing was paused.
        if (!keepPausedState) {
            AppUtils.isPaused = false
            activity.updatePausedState(false)
        }

        // A true result from the tab fragment's onBackPressed finishes the activity; a false
        // result, a fragment that is not added or an unmatched item id does nothing more.
        when (activity.binding.bottomNavigation.selectedItemId) {

            R.id.nav_home -> {
                if (activity.homeFragment != null && activity.homeFragment!!.isAdded) {
                    if (activity.homeFragment!!.onBackPressed()) {
                        // Only the home tab logs app_closed with status back_clicked before
                        // finishing.
                        val event = AnalyticsLogger.newEvent("app_closed")
                        event.putParam("status", "back_clicked")
                        event.log()
                        activity.finish()
                    }
                }
            }

            R.id.nav_explore -> {
                // The fallback fragment is asked first; if it is not added, or is added but
                // returns false, the else branch still offers the press to exploreFragment when
                // that is added.
                if (activity.exploreFallbackFragment != null && activity.exploreFallbackFragment!!.isAdded
                    && activity.exploreFallbackFragment != null && activity.exploreFallbackFragment!!.onBackPressed()
                ) {
                    activity.finish()
                } else if (activity.exploreFragment != null && activity.exploreFragment!!.isAdded) {
                    if (activity.exploreFragment != null && activity.exploreFragment!!.onBackPressed()) {
                        activity.finish()
                    }
                }
            }


            R.id.nav_new_and_hot -> {
                if (activity.newNHotFragment != null && activity.newNHotFragment!!.isAdded) {
                    if (activity.newNHotFragment != null && activity.newNHotFragment!!.onBackPressed()) {
                        activity.finish()
                    }
                }
            }

            R.id.nav_library -> {
                if (activity.libraryFragment != null && activity.libraryFragment!!.isAdded) {
                    if (activity.libraryFragment != null && activity.libraryFragment!!.onBackPressed()) {
                        activity.finish()
                    }
                }
            }

            R.id.nav_premium -> {
                if (activity.premiumFragment != null && activity.premiumFragment!!.isAdded) {
                    if (activity.premiumFragment != null && activity.premiumFragment!!.onBackPressed()) {
                        activity.finish()
                    }
                }
            }
        }
    }
}
