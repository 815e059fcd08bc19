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

/** A series' comments: the list, a new one on top, an empty one refused; the sheet's input, send and close by touch. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [ClockedAudioTrack::class])
class CommentsTest : SeriesTestBase() {
    @Test
    fun commentsLoadPostOnTopAndRefuseEmpty() {
        val page = openSeries("interview-ready")
        tap(page.binding.iconThree)
        SeriesTestBackend.settle(300)
        val sheet = page.childFragmentManager.findFragmentByTag("comments") as CommentsBottomSheet
        assertTrue(SeriesTestBackend.settleUntil { (sheet.adapter?.items?.size ?: 0) > 0 })
        val before = sheet.adapter!!.items.size

        tap(sheet.binding.inputEt)
        assertTrue("input focused", sheet.binding.inputEt.hasFocus())
        sheet.binding.inputEt.setText("   ")
        tap(sheet.binding.sendIv)
        SeriesTestBackend.settle(500)
        assertEquals(before, sheet.adapter!!.items.size)

        sheet.binding.inputEt.setText("Loved episode 3")
        tap(sheet.binding.sendIv)
        assertTrue(SeriesTestBackend.settleUntil { sheet.adapter!!.items.size == before + 1 })
        assertEquals("Loved episode 3", (sheet.adapter!!.items[0] as com.elsator.android.data.model.Comment).text)
        assertTrue(backend.get("api/v1/series/interview-ready/comments/").toString().contains("Loved episode 3"))

        tap(sheet.binding.closeIv)
        assertFalse("sheet closed", sheet.isAdded)
    }
}
