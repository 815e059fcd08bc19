package profile

import android.content.Intent
import app.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Settings: share through the chooser, help (logout: app/settings/LogoutTest). The language change
 * has no row in SettingsFragment's list, so no screen reaches LanguageSelectionHandler.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    @Test
    fun shareOpensTheChooser() {
        h.logIn()
        val main = h.main()
        val fragment = h.open(main, SettingsFragment())
        val rows = fragment.binding.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2400)
        val share = fragment.adapter.items.indexOfFirst { (it as? com.elsator.android.views.settingsfragment.SettingItem)?.type == "share_elsator" }
        rows.findViewHolderForAdapterPosition(share)!!.itemView.findViewById<android.view.View>(com.elsator.android.R.id.item_click_view).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
    }

    private fun rowClick(fragment: SettingsFragment, type: String) {
        val rows = fragment.binding.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2400)
        val index = fragment.adapter.items.indexOfFirst { (it as? com.elsator.android.views.settingsfragment.SettingItem)?.type == type }
        rows.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    @Test
    fun helpOpensTheContactUsDialog() {
        h.logIn()
        val main = h.main()
        val fragment = h.open(main, SettingsFragment())
        rowClick(fragment, "share_feedback")
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() is app.dialogs.ContactUsDialog)
    }
}
