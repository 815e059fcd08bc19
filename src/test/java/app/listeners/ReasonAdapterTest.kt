package app.listeners

import android.content.Intent
import android.net.Uri
import android.widget.RadioButton
import app.databinding.CardDetailsBinding
import com.elsator.android.start.allFragments
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionCancelFlowActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import series.SeriesTestBackend
import series.SeriesTestBase

/**
 * The cancel flow's reasons, as a premium user reaches them (the app's subscription link, the plan's
 * "Manage", the details' cancel action): one can be picked at a time, and each pick is handed on.
 */
@RunWith(RobolectricTestRunner::class)
// a phone's screen, on which the details show their action
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
class ReasonAdapterTest : SeriesTestBase() {
    private inline fun <reified T : androidx.fragment.app.Fragment> find(): T? =
        allFragments(main.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

    @Test
    fun pickingAReasonChecksItAloneAndHandsItOn() {
        // only a test grants premium; the user signs in again to carry it
        backend.server.grantPremium(2)
        backend.logIn("9000000002")
        val link = Intent(backend.harness.launcherIntent()).setData(Uri.parse("elsator://app/subscription"))
        main = backend.harness.follow(backend.harness.launch(link), max = 1) as MainActivity
        assertTrue("subscriptions", SeriesTestBackend.settleUntil { (find<SubscriptionDetailFragment2>()?.binding?.recyclerView?.childCount ?: 0) > 0 })
        val plans = find<SubscriptionDetailFragment2>()!!.binding.recyclerView
        tap(((plans.getChildViewHolder(plans.getChildAt(0)) as BaseListAdapter.BindingViewHolder).binding as CardDetailsBinding).labelSecond)
        assertTrue("subscription detail", SeriesTestBackend.settleUntil { find<SubscriptionDetailFragment>()?.binding?.actionButton?.isShown == true })
        tap(find<SubscriptionDetailFragment>()!!.binding.actionButton)
        val cancel = backend.harness.follow(main, max = 1) as SubscriptionCancelFlowActivity
        val list = cancel.binding.reasonList
        assertTrue("reasons", SeriesTestBackend.settleUntil { list.childCount > 0 })
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView as RadioButton
        assertEquals(4, list.childCount)
        assertFalse((0..3).any { row(it).isChecked })
        // the call to action is dimmed until a reason is picked
        assertEquals(0.5f, cancel.binding.ctaButton.alpha)

        tap(row(1))
        assertEquals(1f, cancel.binding.ctaButton.alpha)
        assertEquals("Not enough content for me", cancel.cancelReason)
        tap(row(2))
        assertEquals("I don't have time", cancel.cancelReason)

        assertTrue(row(2).isChecked)
        assertFalse(row(1).isChecked || row(0).isChecked)
        assertEquals("Too expensive", row(0).text)
    }
}
