package app.util

import android.content.Intent

/**
 * Told by AppLaunchRouter when the splash delay is over, with the launch intent (its data set to
 * a resolved deep link, if any) and whether the user has a subscription.
 */
interface SplashCallback {
    fun navigateTo(intent: Intent, hasName: Boolean) {
    }
}
