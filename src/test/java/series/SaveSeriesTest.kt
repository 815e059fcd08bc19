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
@Config(sdk = [35])
class SaveSeriesTest : SeriesTestBase() {
    @Test
    fun saveAndUnsaveChangeTheLibrary() {
        val page = openSeries("budget-in-a-week")
        fun library() = backend.get("api/v1/users/library/").toString()

        page.updateSaveState("save")
        assertTrue(SeriesTestBackend.settleUntil { library().contains("budget-in-a-week") })
        page.updateSaveState("unsave")
        assertTrue(SeriesTestBackend.settleUntil { !library().contains("budget-in-a-week") })
    }
}
