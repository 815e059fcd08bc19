package app.settings

import android.widget.TextView
import app.dialogs.ConfirmDialog
import com.elsator.android.R
import com.elsator.android.views.settingsfragment.SettingItem
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import profile.ProfilePartHarness

/** Logout from the settings screen of a logged-in user: the session goes and the app starts over at login. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LogoutTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    @Test
    fun logoutFromSettingsClearsTheSessionAndReturnsToLogin() {
        h.logIn()
        // the sign-in the login screen makes with the backend's token after the OTP
        FirebaseAuth.getInstance().signInWithCustomToken("token-of-9000000001")
        val main = h.main()

        // settings, from the profile menu; then its logout row
        h.tapMenuItem(h.openOwnProfile(main).binding.toolbar, "Settings")
        val settings = h.find<SettingsFragment>(main)!!
        val rows = settings.binding.recyclerView
        val logout = settings.adapter.items.indexOfFirst { (it as? SettingItem)?.type == "logout" }
        rows.scrollToPosition(logout)
        h.waitUntil { rows.findViewHolderForAdapterPosition(logout) != null }
        h.tap(rows.findViewHolderForAdapterPosition(logout)!!.itemView.findViewById(R.id.item_click_view))

        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        h.tap(dialog.rootView.findViewById<TextView>(R.id.btn_positive))
        h.settle()

        val prefs = h.app.prefs()
        assertNull(prefs.getString("auth_tokens", null))
        assertNull(prefs.getString("user", null))
        assertNull(FirebaseAuth.getInstance().currentUser)
        // the app's backend setting survives the wipe
        assertEquals(h.backend.baseUrl(), prefs.getString("staging_server_url", null))

        val next = h.app.follow(main, max = 2)
        assertEquals("com.elsator.android.views.phoneAuth.PhoneAuthActivity", next.javaClass.name)
    }
}
