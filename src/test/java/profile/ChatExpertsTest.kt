package profile

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.ixteren.ChatExpertsActivity
import com.elsator.android.views.payments.PaymentActivityV3
import com.freshchat.consumer.sdk.Freshchat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun aBoughtExpertChatIsFreeUntilItsExpiryThenTheListRefreshesToPaid() {
        h.logIn()
        val expiry = System.currentTimeMillis() + 5_000
        h.backend.grantExpertChat(h.backend.userIdForPhone("9000000001")!!, 2, expiry)
        val activity = h.launch(ChatExpertsActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        h.waitUntil { ProfilePartHarness.itemCount(list) == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)

        // bought: the paid expert's row opens the chat, not the payment screen
        val before = Freshchat.conversationsShown
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(before + 1, Freshchat.conversationsShown)
        assertNull(shadowOf(activity).nextStartedActivity)

        // the expiry passes: the app's timer reloads the list, and the row now asks for payment
        Thread.sleep(maxOf(0, expiry - System.currentTimeMillis() + 200))
        h.settle(6_000)
        h.waitUntil { ProfilePartHarness.itemCount(list) == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(before + 1, Freshchat.conversationsShown)
        assertEquals(PaymentActivityV3::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
