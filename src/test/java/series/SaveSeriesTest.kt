/*
 * Opens a series page and taps the save control in its first row twice. After each tap it waits
 * until the backend's library response gains, then loses, the series slug, and then checks that
 * the control's label has changed to match.
 */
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

/** Saving and unsaving a series from its page changes the library. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [ClockedAudioTrack::class])
class SaveSeriesTest : SeriesTestBase() {
    @Test
    fun saveAndUnsaveFromThePageChangeTheLibrary() {
        val page = openSeries("budget-in-a-week")
        // Fetches the library again on every call, so each wait sees the backend's current state;
        // the check is a substring match on the whole response.
        fun library() = backend.get("api/v1/users/library/").toString()
        assertTrue("series row", SeriesTestBackend.settleUntil { rows(page).isNotEmpty() })
        // the row is bound again after each change: its control is looked up each time
        fun save() = rows(page)[0].findViewById<android.widget.TextView>(main.resources.getIdentifier("tv_save", "id", main.packageName))

        tap(save())
        assertTrue(SeriesTestBackend.settleUntil { library().contains("budget-in-a-week") })
        // The label is read only once the library holds the series.
        assertEquals("Saved", save().text.toString())
        // A second tap on the same control unsaves, so the label goes back from "Saved" to "Save".
        tap(save())
        assertTrue(SeriesTestBackend.settleUntil { !library().contains("budget-in-a-week") })
        assertEquals("Save", save().text.toString())
    }
}
