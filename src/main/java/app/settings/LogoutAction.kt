/*
 * Logs the user out on the device and restarts the app at the splash screen. The logout runs only
 * while the hosting activity exists and is not finishing. It refreshes the push token, clears
 * notifications, reports the logout to AppsFlyer, wipes shared preferences while carrying over the
 * server environment and staging URL, signs out of Firebase and Freshchat, and clears the local
 * database and stored user data. It then starts the splash activity and finishes the current one.
 * perform only delegates to logout.
 */
package app.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.showdetail.CoroutineDispatchers
import app.tracking.BaseActivityConfig
import app.tracking.FcmManager
import com.appsflyer.AppsFlyerLib
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elsator.android.ElsatorApplication
import com.elsator.android.database.ElsatorDatabase
import com.elsator.android.views.SplashActivityOld
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LogoutAction(val fragment: SettingsFragment) : BaseActivityConfig.Handler2 {
    fun perform() = logout()

    fun logout() {
        val currentActivity = fragment.activity
        if (currentActivity != null && !currentActivity.isFinishing) {
            FcmManager.refreshFcmToken()
            (fragment.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
            // With no user, calling toString on the null id gives the string "null", which is what
            // gets logged.
            val loggedUserId: String = fragment.user?.id.toString()
            fragment.appsFlyerTracker.logEvent2("user_logged_out", mapOf("user_id" to loggedUserId))
            AppsFlyerLib.getInstance().setCustomerUserId("")
            // keep the server environment and staging url across the preference wipe
            val environment = AppPrefs.backend.getServerEnvironment()
            val stagingUrlKey: String = AppPrefs.stagingUrlKey
            // When no staging URL was stored, the default staging host is used, so a value is
            // always written back after the wipe.
            var serverUrl: String? = AppPrefs.prefs.getString(stagingUrlKey, null)
            if (serverUrl == null) {
                serverUrl = "https://staging1.server.example"
            }
            // Every entry of this preference store is removed, and apply writes the change to disk
            // asynchronously.
            val editor = SharedPrefsHelper.prefs.edit()
            editor.clear()
            editor.apply()
            // After the wipe, the app language preference is set back to English.
            AppPrefs.prefs.putString("app_langauge", "en")
            AppPrefs.backend.setServerEnvironment(environment)
            AppPrefs.prefs.putStringCommit(stagingUrlKey, serverUrl)
            FirebaseAuth.getInstance().signOut()
            Freshchat.resetUser(fragment.requireContext())
            val fragmentActivity = fragment.activity
            if (fragmentActivity != null) {
                try {
                    // A failure while clearing the database is reported to Crashlytics and does
                    // not stop the rest of the logout.
                    ElsatorDatabase.getDatabase(fragmentActivity).clearAllTables()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("Error in clearing database tables", e))
                }
            }
            // Runs on the IO dispatcher in a scope not tied to the view, so it completes even after
            // the activity finishes.
            GlobalScope.launch(CoroutineDispatchers.ioDispatcher) {
                ElsatorApplication.getInstance().preferencesDataStore.resetUserData()
            }
            // The splash activity is started before the current activity is finished.
            fragment.startActivity(Intent(fragment.activity, SplashActivityOld::class.java))
            fragment.activity?.finish()
        }
    }
}
