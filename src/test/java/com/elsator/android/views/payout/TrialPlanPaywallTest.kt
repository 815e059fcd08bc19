/*
 * Drives the app as an unpaid user from the launcher to the trial-plan paywall and the payment
 * screens, through a harness that logs in, launches, taps, waits and follows started activities.
 * The class-wide seed with the paywall's config flag on is chosen once, before any harness exists,
 * and each test builds its own harness and closes it afterwards. One test goes New & Hot trial
 * bar, paywall, buy button, payment screen; the other shows that a coupon link over the Premium
 * tab's UPI row starts nothing until the row is tapped.
 */
package com.elsator.android.views.payout

import android.content.Intent
import android.net.Uri
import app.prebook.PremiumFragment
import app.prefs.AppPrefs
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.start.AppStartHarness
import com.elsator.android.start.allFragments
import com.elsator.android.start.installUpiApp
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mivaVik.MivaVikInnerTabFragment
import com.elsator.android.views.payments.PaymentActivityForUPIIntent
import com.elsator.android.views.payments.PaymentActivityV3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The trial-plan paywall (PayWallActivityV10, the config's show_trial_plan_paywall) as an unpaid
 * user reaches it: the New & Hot tab's trial bar, the paywall's trial price, its buy button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
class TrialPlanPaywallTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun trialPlanSeed() = AppStartHarness.useSeedWithConfigOn("show_trial_plan_paywall")
    }

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh harness.
     */
    private val harness = AppStartHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun theNewTabsTrialBarOpensTheTrialPaywallWhoseButtonOpensThePaymentScreenUnpaid() {
        // The login comes before the launch so the launcher reaches MainActivity; is_premium false
        // keeps the user unpaid.
        harness.logIn("9000000003", """{"id":3,"phone":"9000000003","is_premium":false}""")
        val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity
        harness.tap(main.findViewById(R.id.nav_new_and_hot))
        // A lambda so each call finds the tab again, skipping instances whose view is gone.
        val tab = { allFragments(main.supportFragmentManager).filterIsInstance<MivaVikInnerTabFragment>().firstOrNull { it.view != null } }
        harness.waitFor("the trial bar") { tab()?.binding?.ctaButton?.isShown == true }
        // screens the main screen opened before (a permission prompt) are not the paywall's
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each read consumes one started intent, so the empty loop drains both queues and the next
        // intent read is the one the tap starts.
        while (app.nextStartedActivity != null || shadowOf(main).nextStartedActivity != null) Unit
        harness.tap(tab()!!.binding.ctaButton)

        val paywall = harness.follow(main, max = 1) as PayWallActivityV10
        harness.waitFor("the trial plan") { paywall.premiumPlan != null && paywall.binding.cardAction.isShown }
        // The trial price the paywall shows; the next line shows the trial then the monthly price.
        assertEquals("Pay ₹1 today to start your trial", paywall.binding.priceText.text.toString())
        assertEquals("₹1 for 7 days, then ₹199 / 1 month", paywall.binding.durationText.text.toString())
        assertTrue(paywall.binding.descriptionText.isShown && paywall.binding.descriptionText.text.isNotBlank())

        harness.tap(paywall.binding.cardAction)
        // the payment screen for the trial plan, whose order the backend leaves unpaid
        val payment = harness.follow(paywall, max = 1) as PaymentActivityV3
        // The paywall hands the payment screen the chosen plan, here plan id 1.
        assertEquals(1, payment.intent.getParcelableExtra<PremiumItemPlan>("premium_item")!!.id)
        harness.waitFor("the trial order") { payment.createOrderResponse != null }
        // The order exists, yet the user still isn't premium because the order stays unpaid.
        assertFalse(AppPrefs.getUser()?.isPremium == true)
    }

    @Test
    fun aCouponLinkOpenedOverThePremiumTabsUpiRowStartsNoPaymentUntilTheRowIsTapped() {
        // The finally block turns this offer off again even when an assertion fails.
        harness.backend.offerUpiAppOnTrialPlan(true)
        try {
            installUpiApp()
            harness.logIn("9000000003", """{"id":3,"phone":"9000000003","is_premium":false}""")
            val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity
            harness.tap(main.findViewById(R.id.nav_premium))
            val tab = { allFragments(main.supportFragmentManager).filterIsInstance<PremiumFragment>().first() }
            harness.waitFor("the UPI row") { tab().binding.upiCont.isShown }
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Reads the app's queue first, then the activity's, consuming one intent per call.
            val started = { app.nextStartedActivity ?: shadowOf(main).nextStartedActivity }
            while (started() != null) Unit

            // the link fetches the tab's plan again, which orders it again
            val before = tab().orderResponse
            harness.newIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("elsator://app/coupon?coupon_code=LEARN10")))
            // The identity check (!==) waits for a new order object, not just a shown row.
            harness.waitFor("the new order") { tab().orderResponse !== before && tab().binding.upiCont.isShown }
            harness.settle()
            // After settling, neither the link nor the new order has started any screen.
            assertNull(started())

            harness.tap(tab().binding.cardVideo)
            // Only the tap on the row starts the UPI payment activity.
            assertEquals(PaymentActivityForUPIIntent::class.java.name, started()?.component?.className)
        } finally {
            harness.backend.offerUpiAppOnTrialPlan(false)
        }
    }
}
