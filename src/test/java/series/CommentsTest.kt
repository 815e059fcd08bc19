package series

import android.os.Bundle
import android.view.View
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentDialogFragment
import app.comment.CommentLikeCallback
import app.player.VideoPlayerFragment
import app.databinding.CommentItemBinding
import app.series.dialog.CommentsBottomSheet
import app.util.AppUtils
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.Reply
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.CommentsAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.robolectric.RobolectricTestRunner
import com.elsator.android.views.mainActivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A series' comments: the list, a new one on top, an empty one refused; the sheet's input, send and close by touch; the comment dialog's and list's rows. */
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

    /**
     * The comment dialog of a series, shown as the main screen shows its screens, with the series'
     * comments; a reply under its second comment is liked by the app's own call and result
     * callback, and that comment's row is rebound with the reply. No screen opens the dialog nor
     * sends it such a result yet, so both are driven here directly.
     */
    @Test
    fun aLikedReplyRebindsItsCommentsRowInTheCommentDialog() {
        main = backend.openMain()
        val dialog = CommentDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("type", "series")
            putParcelable("series", Series(slug = "interview-ready"))
        }
        main.addFragment(dialog, "comment_dialog")
        assertTrue(SeriesTestBackend.settleUntil { (dialog.adapter?.items?.size ?: 0) > 1 })
        val parent = dialog.adapter!!.items[1] as Comment
        val replyId = backend.post("api/v1/series/comment/${parent.id}/add-reply/", """{"body": "Agreed"}""").get("reply_id").asInt
        val rebound = ArrayList<Pair<Int, Any?>>()
        dialog.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                rebound += positionStart to payload
            }
        })

        val actions = dialog.viewModel!!.actions
        actions.disposable.addDisposable(
            actions.api.likeDislikeSeriesCommentReply(replyId, LikeDislikeRequestBody("like"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CommentLikeCallback(actions, 1))
        )

        assertTrue(SeriesTestBackend.settleUntil { rebound.isNotEmpty() })
        assertEquals(1, rebound.single().first)
        assertEquals(replyId, (rebound.single().second as Reply).id)
    }

    /** The comments list's adapter on [main], with a listener that does nothing. */
    private fun commentsAdapter() = CommentsAdapter(main, ArrayList(), object : CommentsAdapter.CommentListener {
        override fun onItemSelected(comment: Any?) {}
        override fun onCommentAction(comment: Comment?, action: String?) {}
        override fun onItemAction(position: Int, item: Any) {}
        override fun onItemClick(position: Int, dataItem: Any) {}
    }, false, false)

    /** The adapter with two comments and its loading row, and the count that the list is told from here on. */
    private fun adapterEndingInItsLoadingRow(): Pair<CommentsAdapter, IntArray> {
        main = backend.openMain()
        val adapter = commentsAdapter()
        adapter.addPage(arrayListOf<Any>(Comment(id = 1, text = "First"), Comment(id = 2, text = "Second")), true, 2)
        val told = intArrayOf(adapter.itemCount)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told[0] += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told[0] -= itemCount }
        })
        return adapter to told
    }

    /**
     * A comment added to a list that ends with its loading row: the list is told of each row that
     * comes and goes, so its count stays the adapter's. Only the comment dialog adds comments this
     * way, on results that nothing sends it yet, so the adapter is driven here directly.
     */
    @Test
    fun aCommentAddedBeforeTheLoadingRowKeepsTheListsCount() {
        val (adapter, told) = adapterEndingInItsLoadingRow()

        adapter.addComment(Comment(id = 3, text = "Third"))

        assertEquals(listOf<Any?>(1, 2, 3, 0), adapter.items.map { (it as? Comment)?.id ?: it })
        assertEquals(adapter.itemCount, told[0])
    }

    /**
     * An empty last page after a page that ended with its loading row: the list is told the row
     * is gone, so its count stays the adapter's. The screens skip an empty page before it reaches
     * the adapter, so the adapter is driven here directly.
     */
    @Test
    fun anEmptyLastPageAfterTheLoadingRowKeepsTheListsCount() {
        val (adapter, told) = adapterEndingInItsLoadingRow()

        adapter.addPage(arrayListOf<Any>(), false, 0)

        assertEquals(listOf<Any?>(1, 2), adapter.items.map { (it as? Comment)?.id ?: it })
        assertEquals(adapter.itemCount, told[0])
    }

    /**
     * The comments list's row of [first], laid out, then reused for [then] as the list reuses its
     * rows when its comments change. The seed's comments fit on one screen and none is replaced
     * in place, so the adapter is put in a list of its own here and its comment swapped.
     */
    private fun rowReusedFor(first: Comment, then: Comment): CommentItemBinding {
        main = backend.openMain()
        val adapter = commentsAdapter()
        val list = RecyclerView(main).apply { layoutManager = LinearLayoutManager(main); this.adapter = adapter }
        val layout = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
        }
        adapter.addPage(arrayListOf<Any>(first), false, 0)
        layout()
        val row = list.findViewHolderForAdapterPosition(0)
        adapter.items[0] = then
        adapter.notifyDataSetChanged()
        layout()
        val again = list.findViewHolderForAdapterPosition(0) as BaseListAdapter.BindingViewHolder
        assertSame(row, again)
        return again.binding as CommentItemBinding
    }

    @Test
    fun aRowReusedForACommentWhoseAuthorHasAnImageShowsItUntinted() {
        val asha = User(id = 2, name = "Asha", avatar = backend.server.baseUrl() + "media/asha.png")
        val row = rowReusedFor(Comment(id = 1, text = "First", profile = User(id = 1, name = "Ravi")), Comment(id = 2, text = "Second", profile = asha))
        assertNull(row.avatar.colorFilter)
    }

    @Test
    fun aRowReusedForACommentWithoutTextShowsNoTextAndItsDivider() {
        val row = rowReusedFor(Comment(id = 1, text = "First"), Comment(id = 2, text = ""))
        assertFalse(row.tvComment.visibility == View.VISIBLE && row.tvComment.text.contains("First"))
        assertEquals(View.VISIBLE, row.divider.visibility)
    }
}
