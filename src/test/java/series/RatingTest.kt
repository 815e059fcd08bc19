package series

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardDetailsBinding
import app.rating.RatingDialogFragment
import com.elsator.android.start.allFragments
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionCancelFlowActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rating sheet as the app shows it: a premium user leaves the auto-pay cancel flow, the main
 * screen shows its rate-us bar, and the stars tapped there open the sheet; fewer than four stars
 * ask for reasons (none picked: nothing sent), and "Later" closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
class RatingTest : SeriesTestBase() {
    private inline fun <reified T : androidx.fragment.app.Fragment> find(): T? =
        allFragments(main.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

    private fun laidOut(list: RecyclerView) = list.childCount > 0 && list.getChildAt(0).height > 0

    @Test
    fun theRateUsBarAfterTheCancelFlowOpensTheRatingSheet() {
        // only a test grants premium; the user signs in again to carry it
        backend.server.grantPremium(2)
        backend.logIn("9000000002")
        // the app's link to the subscription page
        val link = Intent(backend.harness.launcherIntent()).setData(Uri.parse("elsator://app/subscription"))
        main = backend.harness.follow(backend.harness.launch(link), max = 1) as MainActivity
        assertTrue("subscriptions", SeriesTestBackend.settleUntil { find<SubscriptionDetailFragment2>()?.binding?.recyclerView?.let(::laidOut) == true })
        val list = find<SubscriptionDetailFragment2>()!!.binding.recyclerView
        tap(((list.getChildViewHolder(list.getChildAt(0)) as BaseListAdapter.BindingViewHolder).binding as CardDetailsBinding).labelSecond)
        assertTrue("subscription detail", SeriesTestBackend.settleUntil { find<SubscriptionDetailFragment>()?.binding?.actionButton?.isShown == true })
        tap(find<SubscriptionDetailFragment>()!!.binding.actionButton)
        val cancel = backend.harness.follow(main, max = 1) as SubscriptionCancelFlowActivity

        // a reason, continue, "Cancel anyway", then back from the success screen
        assertTrue("reasons", SeriesTestBackend.settleUntil { cancel.binding.reasonList.childCount > 0 })
        tap(cancel.binding.reasonList.getChildAt(0))
        SeriesTestBackend.settle(100)
        tap(cancel.binding.ctaButton)
        assertTrue(SeriesTestBackend.settleUntil { cancel.currentStep == 1 })
        tap(cancel.binding.subTitleText)
        assertTrue(SeriesTestBackend.settleUntil { cancel.currentStep == 3 })
        cancel.onBackPressed() // the back key
        assertTrue("rate-us bar", SeriesTestBackend.settleUntil { main.binding.ratingBar.visibility == View.VISIBLE && main.binding.ratingBarStars.width > 0 })

        // the bar's stars, tapped at their middle: three
        tap(main.binding.ratingBarStars)
        val sheet = main.supportFragmentManager.findFragmentByTag("rating") as RatingDialogFragment
        assertEquals("3", sheet.rating)
        val sent = backend.server.feedbackSent().size
        tap(primary(sheet))
        assertEquals("nothing picked, nothing sent", sent, backend.server.feedbackSent().size)
        assertTrue(sheet.isAdded)
        // Picking a reason isn't run here: the reason rows of the sheet's Flexbox list are not
        // laid out under Robolectric (findViewHolderForAdapterPosition gives null).

        tap(sheet.requireView().findViewById(main.resources.getIdentifier("secondary_action", "id", main.packageName)))
        assertTrue("Later closes the sheet", SeriesTestBackend.settleUntil { !sheet.isAdded })
    }
}
