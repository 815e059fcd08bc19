/*
 * The tests open settings from the own profile's menu, then find a row by its SettingItem type in
 * the adapter's items, scroll the list to it and wait for its view holder before tapping. What
 * each tap leads to is read from the Robolectric shadows: the next started activity for share, the
 * latest dialog for help.
 */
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
        val fragment = settings(main)
        val rows = fragment.binding.recyclerView
        // The -1 from indexOfFirst, when no row has this type, would leave the view holder null.
        val share = fragment.adapter.items.indexOfFirst { (it as? com.elsator.android.views.settingsfragment.SettingItem)?.type == "share_elsator" }
        rows.scrollToPosition(share)
        h.waitUntil { rows.findViewHolderForAdapterPosition(share) != null }
        // The share row is tapped on its item_click_view child, where rowClick taps the row's
        // whole item view.
        h.tap(rows.findViewHolderForAdapterPosition(share)!!.itemView.findViewById(com.elsator.android.R.id.item_click_view))
        // Sharing starts a chooser rather than a given app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
    }

    /** Settings, opened from the profile menu. */
    private fun settings(main: com.elsator.android.views.mainActivity.MainActivity): SettingsFragment {
        h.tapMenuItem(h.openOwnProfile(main).binding.toolbar, "Settings")
        return h.find<SettingsFragment>(main)!!
    }

    private fun rowClick(fragment: SettingsFragment, type: String) {
        val rows = fragment.binding.recyclerView
        val index = fragment.adapter.items.indexOfFirst { (it as? com.elsator.android.views.settingsfragment.SettingItem)?.type == type }
        rows.scrollToPosition(index)
        h.waitUntil { rows.findViewHolderForAdapterPosition(index) != null }
        // This only taps; each test checks for itself what the tap opened.
        h.tap(rows.findViewHolderForAdapterPosition(index)!!.itemView)
    }

    @Test
    fun helpOpensTheContactUsDialog() {
        h.logIn()
        val main = h.main()
        rowClick(settings(main), "share_feedback")
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() is app.dialogs.ContactUsDialog)
    }
}
