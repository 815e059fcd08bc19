package app.settings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ConfirmDialog
import com.elsator.android.R
import org.robolectric.RobolectricTestRunner
import com.elsator.android.start.AppStartHarness
import com.elsator.android.views.mainActivity.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Logout from the settings screen of a logged-in user: the session goes and the app starts over at login. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LogoutTest {
    private lateinit var harness: AppStartHarness

    @Before
    fun setUp() {
        harness = AppStartHarness()
    }

    @After
    fun tearDown() {
        harness.close()
    }

    @Test
    fun logoutFromSettingsClearsTheSessionAndReturnsToLogin() {
        harness.logIn("9000000001", """{"id":1,"name":"Asha Rao","phone":"9000000001"}""")
        // the sign-in the login screen makes with the backend's token after the OTP
        FirebaseAuth.getInstance().signInWithCustomToken("token-of-9000000001")
        val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity

        val settings = SettingsFragment()
        main.addFragment(settings, "settings")
        harness.settle()
        val list: RecyclerView = settings.binding.recyclerView
        list.measure(1080, 2000)
        list.layout(0, 0, 1080, 2000)
        val logout = (0 until list.childCount).map { list.getChildAt(it) }
            .first { v -> ArrayList<android.view.View>().also { v.findViewsWithText(it, main.getString(R.string.logout), android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        logout.performClick()
        harness.settle()

        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        dialog.rootView.findViewById<TextView>(R.id.btn_positive).performClick()
        harness.settle()

        val prefs = harness.prefs()
        assertNull(prefs.getString("auth_tokens", null))
        assertNull(prefs.getString("user", null))
        assertNull(FirebaseAuth.getInstance().currentUser)
        // the app's backend setting survives the wipe
        assertEquals(harness.backend.baseUrl(), prefs.getString("staging_server_url", null))

        val next = harness.follow(main, max = 2)
        assertEquals("com.elsator.android.views.phoneAuth.PhoneAuthActivity", next.javaClass.name)
    }
}
