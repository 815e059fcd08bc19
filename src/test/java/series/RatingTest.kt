package series

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardDetailsBinding
import app.rating.RatingDialogFragment
import com.elsator.android.R
import com.elsator.android.start.allFragments
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionCancelFlowActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rating sheet as the app shows it: a premium user leaves the auto-pay cancel flow, the main
 * screen shows its rate-us bar, and the stars tapped there open the sheet; fewer than four stars
 * ask for reasons (none picked: nothing sent), and "Later" closes it; with support on, "Get support"
 * opens the support chat instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
class RatingTest : SeriesTestBase() {
    private inline fun <reified T : androidx.fragment.app.Fragment> find(): T? =
        allFragments(main.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

    private fun laidOut(list: RecyclerView) = list.childCount > 0 && list.getChildAt(0).height > 0

    /**
     * The premium user [id] of [phone] leaves the auto-pay cancel flow (which cancels it: once a
     * user), and the main screen shows its rate-us bar.
     */
    private fun leaveTheCancelFlow(id: Int, phone: String) {
        // only a test grants premium; the user signs in again to carry it
        backend.server.grantPremium(id)
        backend.logIn(phone)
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
    }

    /** The rate-us bar's stars, tapped at their middle: three; the rating sheet that opens. */
    private fun tapThreeStars(): RatingDialogFragment {
        tap(main.binding.ratingBarStars)
        val sheet = main.supportFragmentManager.findFragmentByTag("rating") as RatingDialogFragment
        assertEquals("3", sheet.rating)
        return sheet
    }

    private fun secondaryAction(sheet: RatingDialogFragment): TextView =
        sheet.requireView().findViewById(main.resources.getIdentifier("secondary_action", "id", main.packageName))

    @Test
    fun theRateUsBarAfterTheCancelFlowOpensTheRatingSheet() {
        leaveTheCancelFlow(2, "9000000002")
        val sheet = tapThreeStars()
        val sent = backend.server.feedbackSent().size
        tap(primary(sheet))
        assertEquals("nothing picked, nothing sent", sent, backend.server.feedbackSent().size)
        assertTrue(sheet.isAdded)
        // Picking a reason isn't run here: the reason rows of the sheet's Flexbox list are not
        // laid out under Robolectric (findViewHolderForAdapterPosition gives null).

        tap(secondaryAction(sheet))
        assertTrue("Later closes the sheet", SeriesTestBackend.settleUntil { !sheet.isAdded })
    }

    @Test
    fun withSupportOnALowRatingsGetSupportOpensTheSupportChat() {
        leaveTheCancelFlow(3, "9000000003")
        // the remote flag that offers support to low ratings, as a fetch would bring it
        FirebaseRemoteConfig.getInstance().setValue("open_freshchat", "true")
        val sheet = tapThreeStars()
        assertEquals(main.getString(R.string.text_get_support), secondaryAction(sheet).text.toString())
        val shown = Freshchat.conversationsShown
        tap(secondaryAction(sheet))
        assertEquals("the support chat opened", shown + 1, Freshchat.conversationsShown)
        assertTrue(SeriesTestBackend.settleUntil { !sheet.isAdded })
    }
}
