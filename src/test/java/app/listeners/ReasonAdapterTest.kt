package app.listeners

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The cancel flow's reasons: one can be picked at a time, and each pick is handed on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReasonAdapterTest {

    @Test
    fun pickingAReasonChecksItAloneAndHandsItOn() {
        val context = RuntimeEnvironment.getApplication()
        val picked = ArrayList<String>()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ReasonAdapter(context, listOf("Too expensive", "Not enough content", "Other"), picked::add)
        }
        FrameLayout(context).addView(list)
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
        }
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView as RadioButton
        layOut()
        assertEquals(3, list.childCount)
        assertFalse((0..2).any { row(it).isChecked })

        row(1).performClick()
        layOut()
        row(2).performClick()
        layOut()

        assertEquals(listOf("Not enough content", "Other"), picked)
        assertTrue(row(2).isChecked)
        assertFalse(row(1).isChecked || row(0).isChecked)
        assertEquals("Too expensive", row(0).text)
    }
}
