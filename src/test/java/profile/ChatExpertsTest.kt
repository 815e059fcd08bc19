package profile

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.ixteren.ChatExpertsActivity
import com.freshchat.consumer.sdk.Freshchat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Chat with experts: the list of the backend's experts, and a free expert opens the chat. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatExpertsTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() = h.close()

    @Test
    fun listsTheExpertsAndOpensAFreeExpertsChat() {
        h.logIn()
        val activity = h.launch(ChatExpertsActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        h.waitUntil { ProfilePartHarness.itemCount(list) == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertEquals(2, ProfilePartHarness.itemCount(list))

        val before = Freshchat.conversationsShown
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(before + 1, Freshchat.conversationsShown)
    }
}
