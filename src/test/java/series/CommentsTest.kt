package series

import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.player.VideoPlayerFragment
import app.databinding.CommentItemBinding
import app.series.dialog.CommentsBottomSheet
import app.util.AppUtils
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.BaseListAdapter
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
    /** The series page's comments sheet, opened by its icon, with its comments loaded. */
    private fun openComments(): CommentsBottomSheet {
        val page = openSeries("interview-ready")
        tap(page.binding.iconThree)
        SeriesTestBackend.settle(300)
        val sheet = page.childFragmentManager.findFragmentByTag("comments") as CommentsBottomSheet
        assertTrue(SeriesTestBackend.settleUntil { (sheet.adapter?.items?.size ?: 0) > 0 })
        return sheet
    }

    /** A finger on the middle of the link [label] where [view] lays it out. */
    private fun tapLink(view: TextView, label: String) {
        val start = view.text.indexOf(label)
        val line = view.layout.getLineForOffset(start)
        val onLabel = (0 until view.layout.getLineWidth(line).toInt())
            .filter { view.layout.getOffsetForHorizontal(line, it.toFloat()) in start..start + label.length }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.totalPaddingLeft + onLabel[onLabel.size / 2].toFloat()
        val y = at[1] + view.totalPaddingTop + (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(0, 0, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        SeriesTestBackend.settle(300)
    }

    @Test
    fun commentsLoadPostOnTopAndRefuseEmpty() {
        val sheet = openComments()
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

    @Test
    fun aLongCommentShowsItsStartAndOpensWholeBySeeMore() {
        val sheet = openComments()
        val long = "Episode 3 walks through the whole interview: the warm-up questions, the case study, " +
            "the salary talk and the follow-up mail, with an example answer for each of them."
        sheet.binding.inputEt.setText(long)
        tap(sheet.binding.sendIv)
        var row: CommentItemBinding? = null
        assertTrue(SeriesTestBackend.settleUntil {
            row = (sheet.binding.commentsRv.findViewHolderForAdapterPosition(0) as? BaseListAdapter.BindingViewHolder)?.binding as? CommentItemBinding
            row?.tvComment?.text?.startsWith("Episode 3") == true
        })
        val text = row!!.tvComment
        assertFalse(text.text.contains(long))

        tapLink(text, "See more")
        assertTrue(text.text.toString(), text.text.startsWith(long))
        tapLink(text, "See less")
        assertFalse(text.text.contains(long))
    }
}
