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

/** The series page from the backend: title, creator, episodes, where watching starts. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SeriesPageTest : SeriesTestBase() {
    @Test
    fun seriesPageShowsItsEpisodesAndStartsAtTheFirstUnwatched() {
        // the first episode watched to its end
        backend.post("api/v1/contentunits/record-events/", """{"events":[{"contentunit_id":101,"seek_position":6,"event_name":"video_completed"}]}""")
        val page = openSeries("interview-ready")

        assertEquals("Interview Ready", page.binding.titleText.text.toString())
        assertEquals(1, page.series?.creator?.id)
        assertEquals(5, AppUtils.pendingItems.size)
        assertEquals(1, AppUtils.retryCount)
        assertEquals("interview-ready-2", page.currentVideo?.slug)
        assertEquals(page.currentVideo?.title, page.binding.subtitleText.text.toString())
    }
}
