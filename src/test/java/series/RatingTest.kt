package series

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.player.VideoPlayerFragment
import app.series.dialog.CommentsBottomSheet
import app.util.AppUtils
import com.elsator.android.data.model.Series
import org.robolectric.RobolectricTestRunner
import com.elsator.android.views.mainActivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The rating sheet: fewer than four stars ask for reasons (none picked: nothing sent), four or more lead to the store. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RatingTest : SeriesTestBase() {
    @Test
    fun fewerStarsWithNoReasonSendNothingAndFourOrMoreLeadToTheStore() {
        val sheet = rate("2")
        val sent = backend.server.feedbackSent().size
        primary(sheet).performClick()
        SeriesTestBackend.settle(300)
        assertEquals("nothing picked, nothing sent", sent, backend.server.feedbackSent().size)
        assertTrue(sheet.isAdded)

        // Picking a reason isn't run here: the reason rows of the sheet's Flexbox list are not
        // laid out under Robolectric (findViewHolderForAdapterPosition gives null).
        sheet.dismiss()
        SeriesTestBackend.settle(200)

        val high = rate("4")
        val sentBefore = backend.server.feedbackSent().size
        primary(high).performClick()
        // Play can't show its review here, so the store listing opens
        assertTrue(SeriesTestBackend.settleUntil {
            org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity()?.data?.toString() == "market://details?id=" + main.packageName
        })
        assertEquals(sentBefore, backend.server.feedbackSent().size)
    }
}
