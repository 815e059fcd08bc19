package com.elsator.android.views.payout

import android.view.View
import app.prebook.PaywallFragment
import app.prefs.AppPrefs
import com.elsator.android.R
import com.elsator.android.start.AppStartHarness
import com.elsator.android.start.installUpiApp
import com.elsator.android.start.allFragments
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityV3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The premium tab's trial paywall (the config's free_trial_paywall) as an unpaid user meets it:
 * its plan, price and pay button, and the pay button's way to the checkout the other buy paths open,
 * which answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
class PaywallPaymentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun trialPaywallSeed() = AppStartHarness.useSeedWithConfigOn("free_trial_paywall")
    }

    private val harness = AppStartHarness()

    @After
    fun tearDown() = harness.close()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && !done()) {
            harness.settle(100)
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    @Test
    fun thePaywallShowsItsPlanAndPriceAndItsPayButtonReachesTheCheckoutsUnpaidAnswerWhilePremiumStaysLocked() {
        harness.logIn("9000000003", """{"id":3,"phone":"9000000003","is_premium":false}""")
        // the config an earlier start saved (the tabs are built before this start's config arrives)
        AppPrefs.saveConfig(com.elsator.android.data.model.Config(freeTrialPaywall = true))
        val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity
        harness.tap(main.findViewById(R.id.nav_premium))
        lateinit var paywall: PaywallFragment
        await {
            allFragments(main.supportFragmentManager).filterIsInstance<PaywallFragment>().firstOrNull()
                ?.also { paywall = it }?.binding?.btnTryWebCheckout?.isShown == true
        }
        harness.capture(main)
        val pay = paywall.binding.btnTryWebCheckout
        assertEquals("Monthly", paywall.binding.tvStaticTitle.text.toString())
        assertTrue(paywall.binding.tvSubsDesc.text.startsWith("₹1 for 7 days"))
        assertTrue(pay.text.isNotBlank() && pay.width > 0 && pay.height > 0)

        // screens the main screen opened before (a permission prompt) are not the paywall's
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null || shadowOf(main).nextStartedActivity != null) Unit
        harness.tap(pay)
        // The paywall found no UPI app, so it offered this checkout; the checkout lists the
        // phone's apps again when it opens, and by then the person has one.
        installUpiApp()
        await { app.peekNextStartedActivity() != null }
        val next = app.peekNextStartedActivity()
        assertEquals(PaymentActivityV3::class.java.name, next.component!!.className)
        assertEquals(1, next.getParcelableExtra<com.elsator.android.data.model.PremiumItemPlan>("premium_item")!!.id)
        val payment = harness.follow(main, max = 1) as PaymentActivityV3
        await { payment.createOrderResponse != null }

        assertEquals(1, payment.premiumItemPlan?.id)
        // the phone's UPI app, in the checkout's list, tapped: the gateway stand-in answers unpaid
        await { (payment.binding.rvUpiApps.adapter?.itemCount ?: 0) > 0 }
        harness.tap(payment.binding.rvUpiApps.getChildAt(0))
        await { payment.binding.paymentStatusSection.visibility == View.VISIBLE }
        assertEquals(payment.getString(R.string.payment_tried), payment.binding.text.text.toString())
        assertFalse(AppPrefs.getUser()?.isPremium == true)
    }
}
