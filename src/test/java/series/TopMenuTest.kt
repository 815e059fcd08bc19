/*
 * Opens the series page, taps the control bound as iconEight, then reads every text shown in the
 * newest dialog and checks the four menu labels among them.
 */
package series

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The player's top menu: share as text, report, feedback and block, in a sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [ClockedAudioTrack::class])
class TopMenuTest : SeriesTestBase() {
    /**
     * Walks the view tree depth first in child order, so labels come back in layout order; a leaf
     * that is not a TextView adds nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun theMenuControlOpensTheMenu() {
        val page = openSeries("interview-ready")
        tap(page.binding.iconEight)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue("menu shown", sheet != null && sheet.isShowing)
        SeriesTestBackend.settle(300)
        val shown = texts(sheet.window!!.decorView)
        // Other texts are filtered out, but each label must appear exactly once and in this order;
        // a repeated label fails the assertion.
        assertEquals(listOf("Share as text", "Report content", "Share feedback", "Block user"), shown.filter { it in setOf("Share as text", "Report content", "Share feedback", "Block user") })
    }
}
