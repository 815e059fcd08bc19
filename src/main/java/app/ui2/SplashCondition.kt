package app.ui2

import androidx.core.splashscreen.SplashScreen

/**
 * Keeps the system splash drawn only until the splash activity's own content is laid out: the
 * routing that follows runs behind the activity's layout, not behind the system splash.
 */
class SplashCondition : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = false
}
