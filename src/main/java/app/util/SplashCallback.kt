package app.util

import android.content.Intent
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import com.elsator.android.ElsatorApplication
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.onboarding.OnboardingActivityV5
import com.elsator.android.views.phoneAuth.PhoneAuthActivity

/**
 * Where the splash sends the user once AppLaunchRouter's delay is over. The default decides from
 * the stored session: no user or no tokens opens login, a user whose onboarding the server still
 * holds pending and who has not done it on this device opens onboarding (the rule the login screen
 * uses), anyone else opens MainActivity with the launch intent's link and extras, so a
 * deep link reaches its screen. The new task replaces the splash.
 */
interface SplashCallback {

    fun navigateTo(intent: Intent, hasName: Boolean) {
        val app = ElsatorApplication.getInstance()
        val target = when {
            AppPrefs.getUser() == null || AppPrefs.getAuthTokens() == null ->
                Intent(app, PhoneAuthActivity::class.java)
            AppPrefs.getUser()?.onboardingPending == true &&
                !SharedPrefsHelper.getBoolean("onboarding_shown", false) ->
                Intent(app, OnboardingActivityV5::class.java)
            else -> Intent(app, MainActivity::class.java).apply {
                data = intent.data
                intent.extras?.let { putExtras(it) }
            }
        }
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        app.startActivity(target)
    }
}
