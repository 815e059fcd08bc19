package series

import android.view.View
import android.widget.RatingBar
import app.rating.RatingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rate-us bar of the main screen opens the rating sheet: fewer than four stars ask for reasons
 * (none picked: nothing sent), four or more lead to the store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RatingTest : SeriesTestBase() {
    /** A tap on the sheet's stars at the given count (of five). */
    private fun stars(bar: RatingBar, count: Int) {
        val at = IntArray(2)
        bar.getLocationInWindow(at)
        val x = at[0] + bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (count - 0.5f) / bar.numStars
        val y = at[1] + bar.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val event = android.view.MotionEvent.obtain(t, t, action, x, y, 0)
            bar.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        SeriesTestBackend.settle(200)
    }

    @Test
    fun theRateUsBarOpensTheSheetWhereFewerStarsWithNoReasonSendNothingAndFourOrMoreLeadToTheStore() {
        main = backend.openMain()
        assertTrue("rate-us bar", SeriesTestBackend.settleUntil { main.binding.ratingBar.visibility == View.VISIBLE })
        tap(main.binding.ratingBar)
        val sheet = main.supportFragmentManager.findFragmentByTag("rating") as RatingDialogFragment
        SeriesTestBackend.settle(300)
        val bar = sheet.requireView().findViewById<RatingBar>(main.resources.getIdentifier("rating_bar", "id", main.packageName))

        stars(bar, 2)
        assertEquals(2f, bar.rating)
        val sent = backend.server.feedbackSent().size
        tap(primary(sheet))
        assertEquals("nothing picked, nothing sent", sent, backend.server.feedbackSent().size)
        assertTrue(sheet.isAdded)
        // Picking a reason isn't run here: the reason rows of the sheet's Flexbox list are not
        // laid out under Robolectric (findViewHolderForAdapterPosition gives null).

        stars(bar, 5)
        tap(primary(sheet))
        // Play can't show its review here, so the store listing opens
        assertTrue(SeriesTestBackend.settleUntil {
            shadowOf(main).peekNextStartedActivity()?.data?.toString() == "market://details?id=" + main.packageName
        })
        assertEquals(sent, backend.server.feedbackSent().size)
    }
}
