package profile

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.ixteren.ChatExpertsActivity
import com.elsator.android.start.installUpiApp
import com.elsator.android.views.payments.PaymentActivityV3
import com.freshchat.consumer.sdk.Freshchat
import com.razorpay.Razorpay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity

/**
 * Chat with experts: the list of the backend's experts; a free expert opens the chat, a paid one the
 * payment screen, whose order the backend makes and whose payment (through the phone's UPI app) answers unpaid.
 *
 * No code opens ChatExpertsActivity (no link, push kind, menu or settings row names it; the home's
 * experts strip and the config's enable_experts_chat are read into models nothing shows), so each
 * test starts it directly (see the README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatExpertsTest {
    private val h = ProfilePartHarness()

    @After
    fun tearDown() {
        Razorpay.resetForTest()
        h.close()
    }

    private fun experts(): Pair<ChatExpertsActivity, RecyclerView> {
        val activity = h.launch(ChatExpertsActivity::class.java) as ChatExpertsActivity
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        h.waitUntil { ProfilePartHarness.itemCount(list) == 2 && list.childCount == 2 }
        return activity to list
    }

    @Test
    fun listsTheExpertsAndOpensAFreeExpertsChat() {
        h.logIn()
        val (_, list) = experts()
        val before = Freshchat.conversationsShown
        h.tapRow(list, 0)
        assertEquals(before + 1, Freshchat.conversationsShown)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")  // a phone's screen: the checkout's UPI row shows without scrolling
    fun aPaidExpertOpensThePaymentScreenWhoseUpiAppReturnsUnpaid() {
        h.logIn()
        installUpiApp()
        val (activity, list) = experts()
        h.tapRow(list, 1)
        val payment = h.app.launch(shadowOf(activity).nextStartedActivity) as PaymentActivityV3
        h.waitUntil { payment.createOrderResponse != null }
        val orderId = payment.createOrderResponse!!.elsatorOrderId!!
        assertEquals(99.0, payment.createOrderResponse!!.dealPrice!!, 0.0)
        assertEquals("for 7 days", payment.binding.tvValidity.text.toString())
        assertEquals("Google Play Store(Pay Rs 129)", payment.binding.tvPayStore.text.toString())

        // the phone's UPI app, in the checkout's list, tapped: the app opens it on the order's UPI link
        h.waitUntil { (payment.binding.rvUpiApps.adapter?.itemCount ?: 0) > 0 && payment.binding.rvUpiApps.childCount > 0 }
        h.tap(payment.binding.rvUpiApps.getChildAt(0))
        var upi: ShadowActivity.IntentForResult? = null
        h.waitUntil { shadowOf(payment).nextStartedActivityForResult?.takeIf { it.intent.data?.scheme == "upi" }?.also { upi = it } != null }
        assertEquals(777, upi!!.requestCode)
        assertEquals("com.example.upi", upi!!.intent.`package`)
        val link = upi!!.intent.data!!
        assertEquals("upi", link.scheme)
        assertEquals("99.00", link.getQueryParameter("am"))
        assertEquals("order-$orderId", link.getQueryParameter("tr"))

        // the UPI app comes back cancelled, as the system hands it back: the backend verifies no payment
        shadowOf(payment).receiveResult(upi!!.intent, Activity.RESULT_CANCELED, null)
        h.waitUntil { payment.binding.paymentStatusSection.visibility == View.VISIBLE }
        assertEquals("Verified failed", payment.binding.payVerifyStatus.text.toString())
        assertEquals(payment.getString(R.string.payment_tried), payment.binding.text.text.toString())
        assertFalse(payment.isFinishing)
    }

    @Test
    fun aBoughtExpertChatIsFreeUntilItsExpiryThenTheListRefreshesToPaid() {
        h.logIn()
        val expiry = System.currentTimeMillis() + 5_000
        h.backend.grantExpertChat(h.backend.userIdForPhone("9000000001")!!, 2, expiry)
        val (activity, list) = experts()

        // bought: the paid expert's row opens the chat, not the payment screen
        val before = Freshchat.conversationsShown
        h.tapRow(list, 1)
        assertEquals(before + 1, Freshchat.conversationsShown)
        assertNull(shadowOf(activity).nextStartedActivity)

        // the expiry passes: the app's timer reloads the list, and the row now asks for payment
        Thread.sleep(maxOf(0, expiry - System.currentTimeMillis() + 200))
        h.settle(6_000)
        h.waitUntil { ProfilePartHarness.itemCount(list) == 2 && list.childCount == 2 }
        h.tapRow(list, 1)
        assertEquals(before + 1, Freshchat.conversationsShown)
        assertEquals(PaymentActivityV3::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
