package profile

import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatTextView
import com.elsator.android.R
import com.elsator.android.views.streaks.StreaksActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Streaks: the screen shows the user's streak as the backend computes it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StreaksTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    @Test
    fun showsTheStreakFromTheBackend() {
        h.logIn()
        val activity = h.launch(StreaksActivity::class.java)
        h.waitUntil { activity.findViewById<AppCompatTextView>(R.id.title_text).text.isNotEmpty() }
        assertEquals("Start your streak today", activity.findViewById<AppCompatTextView>(R.id.title_text).text.toString())
        assertEquals("0", activity.findViewById<AppCompatTextView>(R.id.count_view).text.toString())
        assertEquals(7, ProfilePartHarness.itemCount(activity.findViewById<RecyclerView>(R.id.days_recycler)))
    }
}
