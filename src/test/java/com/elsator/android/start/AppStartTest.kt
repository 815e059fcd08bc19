/*
 * Starts the app through AppStartHarness from its launcher Intent and follows the activities it
 * opens, to check where each kind of user lands. Each test gets a new harness, whose init clears
 * the app's preferences and points STAGING at the backend; tearDown then destroys the launched
 * activities in reverse order. Logged-in starts use either logIn, which stores tokens directly, or
 * logInThroughLoginScreen, which types the phone and OTP. The backend lives for the whole test
 * class, so a test that changes its state or a library singleton puts it back.
 */
package com.elsator.android.start

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.elsator.android.views.UpdatePopupActivity
import com.elsator.android.views.mainActivity.MainActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app from its launcher: where a new user, a logged-in user and a deep link land. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppStartTest {
    private lateinit var harness: AppStartHarness

    @Before
    fun setUp() {
        // A new harness per test also clears the preferences that the previous test's login left.
        harness = AppStartHarness()
    }

    @After
    fun tearDown() {
        harness.close()
    }

    @Test
    fun newUserLandsOnLogin() {
        // launch runs the activity and then 2 s of looper time, enough for the splash delay to
        // fire.
        val splash = harness.launch(harness.launcherIntent())
        assertEquals("com.elsator.android.views.SplashActivityOld", splash.javaClass.name)
        // max = 1 follows only the next started activity.
        val next = harness.follow(splash, max = 1)
        assertEquals("com.elsator.android.views.phoneAuth.PhoneAuthActivity", next.javaClass.name)
    }

    @Test
    fun userLoggedInThroughTheLoginScreenLandsOnMainAtTheNextStart() {
        // The login screen finishes itself once the OTP is accepted, after starting MainActivity.
        val login = harness.logInThroughLoginScreen("9000000001")
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)

        // A second start from the launcher, with the session the login screen stored.
        val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1)
        assertEquals(MainActivity::class.java.name, main.javaClass.name)
    }

    @Test
    fun loggedInUserLandsOnMainWithBottomNavigationAndSwitchesTabs() {
        // logIn stores the tokens and user and marks onboarding shown, so the splash skips the
        // login.
        harness.logIn("9000000001", """{"id":1,"name":"Asha Rao","phone":"9000000001"}""")
        val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1)
        assertEquals("com.elsator.android.views.mainActivity.MainActivity", main.javaClass.name)

        val nav = main.findViewById<BottomNavigationView>(id(main, "bottom_navigation"))
        assertEquals(View.VISIBLE, nav.visibility)
        val pager = main.findViewById<androidx.viewpager.widget.ViewPager>(id(main, "view_pager"))
        assertEquals(0, pager.currentItem)

        // Selecting the library item is handled through the looper; after settle the pager is on
        // page 4.
        nav.selectedItemId = id(main, "nav_library")
        harness.settle()
        assertEquals(4, pager.currentItem)
    }

    @Test
    fun updateOnTheForcedPromptStartsPlaysUpdateFlow() {
        // the app sends version code 240011275: the backend now forces an update above it
        harness.backend.setMinVersionCode(240011276)
        // The finally block resets the minimum version to 0, so the shared backend does not force
        // the prompt in later tests.
        try {
            harness.logIn("9000000001", """{"id":1,"name":"Asha Rao","phone":"9000000001"}""")
            val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1)
            var prompt: Intent? = null
            harness.waitFor("the update prompt") {
                // Each round drains the activities main has started and keeps the update popup if
                // one is among them; any other started activity is consumed and dropped.
                prompt = generateSequence { shadowOf(main).nextStartedActivity }
                    .firstOrNull { it.component?.className == UpdatePopupActivity::class.java.name }
                prompt != null
            }
            val popup = harness.launch(prompt!!) as UpdatePopupActivity
            // A forced update hides the cancel button.
            assertEquals(View.GONE, popup.binding.btnCancel.visibility)
            assertEquals("Update", popup.binding.btnUpdate.text.toString())

            // The fake manager reports version 240011276 as available for an IMMEDIATE update.
            val play = FakeAppUpdateManager(popup).apply { setUpdateAvailable(240011276, AppUpdateType.IMMEDIATE) }
            popup.updateManager!!.appUpdateManager = play
            // The prompt fetched its update info on resume from Play's real manager, which has no Play
            // Store to ask here; the test's manager is set after that, so the fetch is made again.
            popup.updateManager!!.fetchUpdateInfo()
            // Runs the posted callbacks so the fake manager's update info arrives before the tap.
            shadowOf(android.os.Looper.getMainLooper()).idle()

            // Uses the file-level tap, which touches the button and then idles the main looper.
            tap(popup, popup.binding.btnUpdate)
            assertTrue(play.isImmediateFlowVisible)
        } finally {
            harness.backend.setMinVersionCode(0)
        }
    }

    @Test
    fun deepLinkOpensItsScreen() {
        harness.logIn("9000000001", """{"id":1,"name":"Asha Rao","phone":"9000000001"}""")
        val link = Intent(harness.launcherIntent())
            .setData(Uri.parse("elsator://app/web?url=" + Uri.encode(harness.backend.baseUrl() + "terms")))
        val main = harness.follow(harness.launch(link), max = 1)
        assertEquals("com.elsator.android.views.mainActivity.MainActivity", main.javaClass.name)

        // After landing on main, the link starts WebViewActivity as main's next activity.
        val opened = shadowOf(main).nextStartedActivity
        assertNotNull(opened)
        assertEquals("com.elsator.android.views.WebViewActivity", opened.component!!.className)
    }

    @Test
    fun aUserWhoDeniesNotificationsGetsTheAppsSheetWhoseAllowOpensTheNotificationSettings() {
        harness.logIn("9000000001", """{"id":1,"name":"Asha Rao","phone":"9000000001"}""")
        // each start of the app is a new process on the phone: the permission check that an earlier
        // test's start left unanswered (Dexter's, one at a time) is not this start's
        com.karumi.dexter.Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1)
        // the main screen's notification check (Dexter's screen); the system's prompt can't be
        // tapped under Robolectric: she denied it there
        val check = harness.follow(main, max = 1)
        // The request the check screen made, taken from its shadow.
        val asked = shadowOf(check).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // Delivers a denial straight to the callback, as if she had refused at the system prompt.
        check.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        harness.settle()

        // The latest dialog is the app's bottom sheet, shown after the denial.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        harness.tap(sheet.findViewById<View>(id(main, "btn_button"))!!)
        assertFalse(sheet.isShowing)
        val settings = shadowOf(main).nextStartedActivity
        assertNotNull(settings)
        // Allow dismisses the sheet and opens the system's notification settings for this package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(main.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /**
     * Looks up the id by name at run time; an unknown name gives 0.
     */
    private fun id(activity: android.app.Activity, name: String) =
        activity.resources.getIdentifier(name, "id", activity.packageName)
}
