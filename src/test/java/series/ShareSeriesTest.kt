/*
 * Opens a series through openSeries, taps the first row's tv_action_default view, then polls the
 * activity's started intents. The first one must be a chooser wrapping a share whose text begins
 * with the series' heading.
 */
package series

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sharing a series from its page's own control hands the system a share of it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [ClockedAudioTrack::class])
class ShareSeriesTest : SeriesTestBase() {
    @Test
    fun theShareControlSharesTheSeries() {
        val page = openSeries("interview-ready")
        assertTrue("series row", SeriesTestBackend.settleUntil { rows(page).isNotEmpty() })
        tap(rows(page)[0].findViewById(main.resources.getIdentifier("tv_action_default", "id", main.packageName)))

        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the loop keeps the first one seen;
        // polling covers a share started after network work.
        assertTrue("share started", SeriesTestBackend.settleUntil { started = shadowOf(main).nextStartedActivity; started != null })
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val share = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The message is the share text itself, so a failure shows it; orEmpty turns a missing
        // extra into a failed check.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).orEmpty().startsWith("Watch this on Elsator:\n*Interview Ready*\n"))
    }
}
