package app.util

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.prefs.AppPrefs
import app.tracking.RemoteConfigManager
import com.elsator.android.ElsatorApplication

class AppLaunchRouter {
    companion object {
        const val NO_FLAGS = 0
    }

    // No delay once the app has been opened before
    val splashDelayMs = lazy {
        AppPrefs.prefs.getString("first_open_date", "")!!.takeIf { it.isNotEmpty() }?.let { 0L }
            ?: RemoteConfigManager.getLong("splash_navigation_delay")
    }
    val application = lazy { ElsatorApplication.holder.get() }
    var navigator: SplashCallback? = null

    /** The navigator, the delay and the launch under the names the splash screen uses. */
    var routingCallbacks: SplashCallback?
        get() = navigator
        set(value) {
            navigator = value
        }

    val launchDelay: Long get() = splashDelayMs.value

    fun route(delayMs: Long, hasName: Boolean, intent: Intent) {
        launchAfterDelay(delayMs, hasName, intent)
    }

    fun launchAfterDelay(delayMs: Long, hasName: Boolean, intent: Intent) {
        // Posted to the main looper so navigation runs on the UI thread. navigator is read when
        // the callback fires, and if it is null nothing happens.
        Handler(Looper.getMainLooper()).postDelayed({
            navigator?.navigateTo(intent, hasName)
        }, delayMs)
    }
}
