package com.elsator.android.views.payout

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShowCardItemBinding
import app.listeners.ShowCardAdapter
import app.listeners.PremiumFeaturesAdapter
import app.listeners.PremiumBenefitsAdapter
import app.databinding.PremiumFeatureBinding
import com.elsator.android.data.model.PremiumBenefits
import app.prefs.AppPrefs
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.SubscriptionDetail
import org.robolectric.RobolectricTestRunner
import com.razorpay.Razorpay
import com.elsator.android.start.AppStartHarness
import com.elsator.android.start.installUpiApp
import com.elsator.android.views.payments.PaymentActivityV3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding.CardDetailsBinding
import app.databinding.InputFormBinding
import com.elsator.android.views.commonAdapter.PremiumPlanAdapter
import app.renewal.RenewalFragment
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionCancelFlowActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import app.prebook.PaywallFragment
import app.prebook.PremiumFragment2
import app.show.ShowDetailFragment
import app.profile.ProfileFragment
import com.elsator.android.data.model.Series
import org.junit.Assert.assertNull
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.ui.BankSelectionDialogFragment

/**
 * The premium screens as a logged-in, unpaid user meets them, against the backend stand-in
 * reached through the app's STAGING setting. Nothing here pays: the gateway stand-in answers
 * unpaid and the backend verifies no payment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
class PremiumJobsTest {
    private lateinit var harness: AppStartHarness

    @Before
    fun setUp() {
        harness = AppStartHarness()
    }

    /**
     * The backend lives as long as the test class: each flow has its own seed user, so that one
     * test's premium or cancelled auto-pay is not another's start. Only a test grants premium.
     */
    private fun logIn(id: Int, premium: Boolean = false) {
        if (premium) harness.backend.grantPremium(id)
        val phone = "900000000$id"
        harness.logIn(phone, """{"id":$id,"phone":"$phone","is_premium":$premium}""")
    }

    @After
    fun tearDown() {
        Razorpay.resetForTest()
        harness.close()
    }

    /** Runs the main looper until [done] holds (the app's calls answer on background threads). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            harness.settle(100)
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The app from its launcher, opened on [link] (a link the app handles), to its main screen. */
    private fun openLink(link: String): MainActivity =
        harness.follow(harness.launch(Intent(harness.launcherIntent()).setData(Uri.parse(link))), max = 1) as MainActivity

    /** The screen of [cls] that [from] starts, once it has started it (links open after a delay). */
    private fun opened(from: android.app.Activity, cls: Class<*>): android.app.Activity {
        var next: Intent? = null
        val app = shadowOf(RuntimeEnvironment.getApplication())
        await {
            next = generateSequence { app.nextStartedActivity ?: shadowOf(from).nextStartedActivity }
                .firstOrNull { it.component?.className == cls.name }
            next != null
        }
        return harness.launch(next!!)
    }

    /** The paywall as the app's upgrade link opens it from the launcher, with the backend's plans loaded. */
    private fun openPaywall(): PayWallActivityV8 {
        val paywall = opened(openLink("elsator://app/upgrade"), PayWallActivityV8::class.java) as PayWallActivityV8
        await { paywall.plans != null && !paywall.binding.emptyStates.isProgressVisible() }
        return paywall
    }

    @Test
    fun paywallListsTheBackendsPlansTakesACouponAndPayOpensThePaymentScreenForThePickedPlan() {
        logIn(3)
        val paywall = openPaywall()
        assertEquals(listOf(199, 1499), paywall.plans!!.map { it.discountedPrice })
        assertEquals(2, paywall.binding.recyclerView.adapter!!.itemCount)
        assertTrue(paywall.plans!!.all { !it.benefits.isNullOrEmpty() })
        assertEquals(1, paywall.selectedPlan!!.id)
        assertEquals(listOf("LEARN10"), paywall.selectedPlan!!.coupons!!.map { it.code })

        val coupon = paywall.binding.itemBinding3Holder
        coupon.couponCodeInput.setText("NOPE")
        harness.tap(coupon.couponApplyButton)
        // the spinner of the refused code gone, as a person waits for it before the next code
        await { paywall.selectedPlan?.isCouponValid == false && !paywall.binding.emptyStates.isProgressVisible() }
        assertEquals(199, paywall.selectedPlan!!.discountedPrice)

        coupon.couponCodeInput.setText("LEARN10")
        harness.tap(coupon.couponApplyButton)
        await { paywall.selectedPlan?.isCouponValid == true }
        assertEquals(179, paywall.selectedPlan!!.discountedPrice)

        harness.tap(paywall.binding.dateText)
        val next = shadowOf(paywall).nextStartedActivity
        assertNotNull(next)
        assertEquals(PaymentActivityV3::class.java.name, next.component!!.className)
        val picked = next.getParcelableExtra<PremiumItemPlan>("premium_item")!!
        assertEquals(1, picked.id)
        assertEquals("LEARN10", picked.appliedCouponCode)
    }

    @Test
    fun removingAnAppliedCouponShowsThePlansCouponsAgainWithoutTheRefusedCodeState() {
        logIn(3)
        val paywall = openPaywall()
        val coupon = paywall.binding.itemBinding3Holder
        coupon.couponCodeInput.setText("LEARN10")
        harness.tap(coupon.couponApplyButton)
        await { paywall.selectedPlan?.isCouponValid == true }

        harness.tap(coupon.couponRemoveButton)
        assertEquals(null, paywall.selectedPlan!!.isCouponValid)
        assertEquals(View.GONE, coupon.couponInputArea.visibility)
        assertEquals(View.VISIBLE, coupon.couponList.visibility)
    }

    @Test
    fun aCouponThePremiumTabsBackendRefusesShowsItsMessageUnderTheInput() {
        logIn(3)
        val main = openMain()
        harness.tap(main.findViewById(R.id.nav_premium))
        await { find<PremiumFragment2>(main.supportFragmentManager)?.selectedPlan != null }
        val coupon = find<PremiumFragment2>(main.supportFragmentManager)!!.binding.itemBinding3Holder
        coupon.couponCodeInput.setText("NOPE")
        harness.tap(coupon.couponApplyButton)
        await { coupon.couponErrorText.isShown }
        assertEquals(main.getString(R.string.enter_a_valid_coupon), coupon.couponErrorText.text.toString())
        assertTrue(coupon.couponErrorText.height > 0)
    }

    /** The checkout that the paywall's buy button opens, for a user without premium, with a UPI app on the phone. */
    private fun openCheckout(): PaymentActivityV3 {
        logIn(3)
        val paywall = openPaywall()
        harness.tap(paywall.binding.dateText)
        installUpiApp()
        return harness.launch(shadowOf(paywall).nextStartedActivity) as PaymentActivityV3
    }

    @Test
    fun gatewayAnswersUnpaidSoTheScreenShowsItsFailureAndNoPremiumIsGranted() {
        val payment = openCheckout()
        await { payment.createOrderResponse != null }
        assertNotNull(payment.createOrderResponse!!.elsatorOrderId)
        assertEquals("for 30 days", payment.binding.tvValidity.text.toString())
        assertEquals("Google Play Store(Pay Rs 249)", payment.binding.tvPayStore.text.toString())

        // the phone's UPI app, in the checkout's list, tapped
        await { (payment.binding.rvUpiApps.adapter?.itemCount ?: 0) > 0 }
        harness.tap(payment.binding.rvUpiApps.getChildAt(0))
        await { payment.binding.paymentStatusSection.visibility == View.VISIBLE }
        assertEquals(payment.getString(R.string.payment_tried), payment.binding.text.text.toString())
        assertFalse(AppPrefs.getUser()?.isPremium == true)

        // Even a checkout the gateway reports paid (only a test can make it say so) grants
        // nothing until the backend verifies the payment, and the backend stand-in verifies none.
        payment.binding.paymentStatusSection.visibility = View.GONE
        Razorpay.answerPaidForTest("pay_test", null, "sig", null)
        harness.tap(payment.binding.rvUpiApps.getChildAt(0))
        await { payment.binding.paymentStatusSection.visibility == View.VISIBLE }
        assertEquals("Verified failed", payment.binding.payVerifyStatus.text.toString())
        assertFalse(AppPrefs.getUser()?.isPremium == true)
    }

    /** A fragment of [T] anywhere under [fm], nested ones included. */
    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? =
        all(fm).filterIsInstance<T>().firstOrNull()

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { f -> listOf(f) + if (f.isAdded) all(f.childFragmentManager) else emptyList() }

    /** The app from its launcher to its main screen. */
    private fun openMain(): MainActivity =
        harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity

    /** The subscription list as the app's subscription link opens it, with its first row laid out. */
    private fun openSubscriptions(): Pair<MainActivity, SubscriptionDetailFragment2> {
        val main = openLink("elsator://app/subscription")
        await { find<SubscriptionDetailFragment2>(main.supportFragmentManager)?.binding?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        return main to find<SubscriptionDetailFragment2>(main.supportFragmentManager)!!
    }

    /** The cancel flow as its subscription's details open it: the list's row, then the details' action. */
    private fun openCancelFlow(main: MainActivity, list: SubscriptionDetailFragment2): SubscriptionDetailFragment {
        val row = list.binding.recyclerView.findViewHolderForAdapterPosition(0) as BaseListAdapter.BindingViewHolder
        val card = row.binding as CardDetailsBinding
        assertEquals("Manage", card.labelSecond.text.toString())
        harness.tap(card.labelSecond)
        await { find<SubscriptionDetailFragment>(main.supportFragmentManager)?.binding?.actionButton?.isShown == true }
        val detail = find<SubscriptionDetailFragment>(main.supportFragmentManager)!!
        harness.tap(detail.binding.actionButton)
        return detail
    }

    @Test
    fun subscriptionDetailsShowTheBackendsPlanStateAndTheirActionOpensTheCancelFlow() {
        logIn(1, premium = true)
        val (main, list) = openSubscriptions()
        assertEquals(1, list.binding.recyclerView.adapter!!.itemCount)
        val detail = openCancelFlow(main, list)
        assertEquals("active", detail.binding.cardDetails.labelFourth.text.toString())
        assertEquals("Auto-pay on", detail.binding.cardDetails.labelFirst.text.toString())

        val next = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionCancelFlowActivity::class.java.name, next.component!!.className)
        assertEquals("sub-1", next.getParcelableExtra<SubscriptionDetail>("detail")!!.subscriptionId)
    }

    @Test
    fun theAvatarOnTheSubscriptionListOpensTheUsersOwnProfile() {
        logIn(1, premium = true)
        val (main, list) = openSubscriptions()
        harness.tap(list.binding.profileImage)
        await { find<ProfileFragment>(main.supportFragmentManager)?.view != null }
        val profile = find<ProfileFragment>(main.supportFragmentManager)
        assertNotNull("the profile opened", profile)
        assertEquals(1, profile!!.userId)
        // her own profile: nothing to follow
        assertEquals(View.GONE, profile.binding.followButton.visibility)
    }

    @Test
    fun cancelFlowNeedsAReasonOffersAPlanAndCancelsAutopayAtTheBackendOnlyWhenConfirmed() {
        logIn(2, premium = true)
        val (main, list) = openSubscriptions()
        openCancelFlow(main, list)
        val cancel = harness.follow(main, max = 1) as SubscriptionCancelFlowActivity
        await { cancel.binding.reasonList.findViewHolderForAdapterPosition(0) != null }
        assertEquals(4, cancel.binding.reasonList.adapter!!.itemCount)
        harness.tap(cancel.binding.ctaButton) // no reason picked: nothing happens
        harness.settle(200)
        assertEquals(0, cancel.currentStep)

        harness.tap(cancel.binding.reasonList.findViewHolderForAdapterPosition(0)!!.itemView)
        harness.tap(cancel.binding.ctaButton)
        await { cancel.currentStep == 1 }
        assertEquals("Keep premium", cancel.binding.ctaButton.text.toString())
        assertEquals("Cancel anyway", cancel.binding.subTitleText.text.toString())

        harness.tap(cancel.binding.subTitleText)
        await { cancel.currentStep == 3 }
        assertEquals("Auto-pay cancelled", cancel.binding.titleText.text.toString())
    }

    @Test
    fun renewalFromTheSubscriptionListShowsTheBackendsPlans() {
        logIn(1, premium = true)
        val (main, list) = openSubscriptions()
        assertEquals("Renew premium", list.binding.ctaButton.text.toString())

        harness.tap(list.binding.ctaButton)
        await { find<RenewalFragment>(main.supportFragmentManager)?.plansResponse != null }
        val renewal = find<RenewalFragment>(main.supportFragmentManager)!!
        assertEquals(listOf(1, 2), renewal.plansResponse!!.plans!!.map { it.id })
        assertTrue(renewal.binding.rvPremiumPlans.adapter!!.itemCount > 0)
        // its plans row lays out the backend's two plans
        await { renewal.binding.rvPremiumPlans.findViewHolderForAdapterPosition(1) != null }
        val row = (renewal.binding.rvPremiumPlans.findViewHolderForAdapterPosition(1) as PremiumPlanAdapter.PremiumViewHolder).binding
        assertEquals(2, (row as app.databinding.DialogInputBinding).rvPlans.adapter!!.itemCount)
        // its footer: the support address (remote config's premium_support_mail)
        val plans = renewal.binding.rvPremiumPlans
        val last = plans.adapter!!.itemCount - 1
        plans.scrollToPosition(last)
        await { plans.findViewHolderForAdapterPosition(last) != null }
        val footer = (plans.findViewHolderForAdapterPosition(last) as PremiumPlanAdapter.PremiumViewHolder).binding as InputFormBinding
        assertEquals("Need help? Write to us at support@elsator.example", footer.helperText.text.toString())
    }

    @Test
    fun aLockedSeriesInAShowsListOpensThePaywallInsteadOfPlaying() {
        logIn(3)
        val main = openMain()
        // the Explore tab's popular shows: the seed's Money Matters card, tapped
        harness.tap(main.findViewById(R.id.nav_explore))
        val card = {
            recyclers(main.window.decorView).filter { it.adapter is ShowCardAdapter }.flatMap { list ->
                (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as ShowCardAdapter.ShowCardViewHolder).binding as ShowCardItemBinding }
            }.firstOrNull { it.tvTitle.text.toString() == "Money Matters" }
        }
        await { card()?.cardView?.isShown == true }
        harness.tap(card()!!.cardView)
        await { find<ShowDetailFragment>(main.supportFragmentManager)?.adapter?.items?.any { it is Series } == true }
        val show = find<ShowDetailFragment>(main.supportFragmentManager)!!
        assertEquals("money-matters", show.show?.slug)
        val items = show.adapter!!.items
        val locked = items.indexOfFirst { it is Series && it.slug == "investing-101" }
        assertTrue((items[locked] as Series).isLocked)
        assertFalse(items.any { it is Series && it.slug == "budget-in-a-week" && it.isLocked })

        // the show's list scrolled to the locked series, whose row is tapped
        val list = show.binding!!.recyclerView
        list.scrollToPosition(locked)
        await { (list.findViewHolderForAdapterPosition(locked)?.itemView?.height ?: 0) > 0 }
        harness.tap(list.findViewHolderForAdapterPosition(locked)!!.itemView)
        await { find<PaywallFragment>(main.supportFragmentManager)?.view != null }
        val paywall = find<PaywallFragment>(main.supportFragmentManager)!!
        assertEquals("investing-101", paywall.series?.slug)
        // the player ("k") was not opened
        assertNull(main.supportFragmentManager.findFragmentByTag("k"))

        // the trial plan's "cancel anytime" line opens the plan's cancel popup
        await { paywall.binding.tvSubsInfo.text.contains("Cancel anytime") && paywall.binding.tvSubsInfo.isShown }
        harness.tap(paywall.binding.tvSubsInfo)
        await { paywall.parentFragmentManager.findFragmentByTag("a") is SubsRenewalDialog }
        assertTrue(paywall.parentFragmentManager.findFragmentByTag("a") is SubsRenewalDialog)
    }

    @Test
    fun thePrebookScreenShowsThePlansPriceAndItsDurationBelow() {
        logIn(3)
        val main = openMain()
        // The home feed's prebook banner adds this screen over the tab; the backend's feed has no
        // such banner, so it is added here as the banner's click adds it.
        val prebook = app.prebook.PremiumTabFragment2()
        main.addFragment(prebook, "o")
        await { prebook.view != null && prebook.binding.mainCont.visibility == View.VISIBLE }
        assertEquals(prebook.getString(R.string.price_prefix, "199"), prebook.binding.titleText.text.toString())
        assertEquals("1 month", prebook.binding.durationText.text.toString())
    }

    @Test
    fun theNetBankingBankListClosesWhenTheCheckoutIsMadeAgainUnderIt() {
        val payment = openCheckout()
        await { payment.razorpay != null }
        // No control of the checkout's layout takes the net-banking click listener, so it is called
        // as that button's click would call it.
        app.payments.listeners.PaymentClickListener(payment, 4).onClick(null)
        harness.settle(300)
        assertTrue(payment.supportFragmentManager.findFragmentByTag("NetBankingBanksDialogFragment") is BankSelectionDialogFragment)
        // the screen turns: the activity and its fragments are made anew
        payment.recreate()
        harness.settle()
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<PaymentActivityV3>().single()
        assertNull(again.supportFragmentManager.findFragmentByTag("NetBankingBanksDialogFragment"))
    }

    /**
     * Premium benefit and feature rows lay out in a list. No screen lists them from the backend
     * stand-in's answers (it sends no trial steps, and nothing lists features yet), so each adapter
     * is put in a list here.
     */
    @Test
    fun premiumBenefitAndFeatureRowsLayOutInAList() {
        val context = RuntimeEnvironment.getApplication()
        val steps = listOf(PremiumBenefits(title = "Today", subTitle = "Pay 1"), PremiumBenefits(title = "Day 7", subTitle = "Plan starts"))
        for (adapter in listOf(PremiumBenefitsAdapter(context, steps), PremiumFeaturesAdapter(context, steps))) {
            val list = RecyclerView(context)
            list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            list.adapter = adapter
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            assertEquals(2, list.childCount)
        }
    }

    /**
     * A premium feature row that the list reuses for a row of the other selection state looks as a
     * new row of that state. No screen lists premium features with this adapter yet, so its rows
     * are made and bound here as a list makes and binds them.
     */
    @Test
    fun aReusedPremiumFeatureRowLooksAsANewRowOfItsSelectionState() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(list.context)
        val adapter = PremiumFeaturesAdapter(list.context, listOf(
            PremiumBenefits(title = "Offline", durationTitle = "1 month", isSelected = true),
            PremiumBenefits(title = "No ads", durationTitle = "1 month", isSelected = false)))
        fun look(holder: RecyclerView.ViewHolder): List<Any?> =
            ((holder as PremiumFeaturesAdapter.PremiumFeaturesViewHolder).binding as PremiumFeatureBinding).run {
                listOf(tag.alpha, tag.textSize, ivImage.drawable == null, ivImage.imageTintList?.defaultColor, divider.backgroundTintList?.defaultColor)
            }
        fun fresh(position: Int) = look(adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) })
        val reused = adapter.createViewHolder(list, 0)
        for (position in listOf(0, 1, 0)) {
            adapter.bindViewHolder(reused, position)
            assertEquals("row $position", fresh(position), look(reused))
        }
    }

    private fun recyclers(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) } else emptyList())
}
