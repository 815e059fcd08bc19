package com.elsator.android.views.payout

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.AppPrefs
import app.util.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import org.robolectric.RobolectricTestRunner
import com.elsator.android.start.AppStartHarness
import com.elsator.android.views.mainActivity.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Play Billing path: the backend's config turns it on (this class's own seed; the shared seed
 * keeps it off). The billing stand-in can't reach Play and answers unpaid; only this test's own
 * call reports a purchase, and then the backend, which verifies no payment, decides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
class PlayBillingTest {
    private lateinit var harness: AppStartHarness

    companion object {
        private const val SHEET = """{"play_billing_info_dialog":{"title":"Pay with Google Play",""" +
            """"description":"Your plan is bought through your Google Play account.",""" +
            """"bullet_points":["Tap Continue","Pick how to pay in Google Play","Premium starts once Play confirms"],""" +
            """"disclaimer":"Google Play's terms apply to this purchase.","primary_cta":"Contact support","secondary_cta":"Continue"}}"""

        @BeforeClass
        @JvmStatic
        fun playBillingSeed() = AppStartHarness.useSeedWithConfigOn("is_play_billing_enabled")
    }

    @Before
    fun setUp() {
        // the explanation sheet's words, as Firebase Remote Config would have fetched them
        FirebaseRemoteConfig.getInstance().setValue("play_billing_dialog_data", SHEET)
        harness = AppStartHarness()
        harness.logIn("9000000003", """{"id":3,"phone":"9000000003","is_premium":false}""")
    }

    @After
    fun tearDown() = harness.close()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            harness.settle(100)
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun pickingAPlanGoesToPlayBillingWhichLeavesTheOrderUnpaidAndAReportedPurchaseGrantsOnlyWhatTheBackendVerifies() {
        // from the launcher, opened on the app's upgrade link: the start loads the backend's config,
        // which turns Play Billing on, and the link opens the paywall
        val link = Intent(harness.launcherIntent()).setData(Uri.parse("elsator://app/upgrade"))
        val main = harness.follow(harness.launch(link), max = 1) as MainActivity
        await { AppPrefs.getConfig()?.isPlayBillingEnabled == true }
        assertTrue(AppPrefs.getConfig()!!.isPlayBillingEnabled)

        val app = shadowOf(RuntimeEnvironment.getApplication())
        var opened: Intent? = null
        await {
            opened = generateSequence { app.nextStartedActivity ?: shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == PayWallActivityV8::class.java.name }
            opened != null
        }
        val paywall = harness.launch(opened!!) as PayWallActivityV8
        await { paywall.plans != null && !paywall.binding.emptyStates.isProgressVisible() }
        while (shadowOf(paywall).nextStartedActivity != null) Unit
        harness.tap(paywall.binding.dateText)

        // Play Billing, not the gateway's payment screen: its explanation sheet, then its order
        assertNull(shadowOf(paywall).nextStartedActivity)
        val sheet = ShadowDialog.getLatestDialog()
        assertNotNull(sheet)
        // its words from the remote config's play_billing_dialog_data; its continue button tapped
        val proceed = sheet.findViewById<TextView>(R.id.btn_button2)
        assertEquals("Continue", proceed.text.toString())
        harness.tap(proceed)
        await { AppUtils.createOrderResponse != null }
        val order = AppUtils.createOrderResponse!!
        assertEquals("premium_monthly", order.googlePlayProductId)

        // Play can't be reached: no product, no billing dialog; the screen stays pending, unpaid
        harness.settle(1000)
        val billing = ElsatorApplication.getInstance().billingLifecycle!!
        assertFalse(billing.billingClient.isReady)
        assertTrue(paywall.binding.emptyStates.isProgressVisible())
        assertEquals("created", harness.backend.orderStatus(order.elsatorOrderId!!))
        assertFalse(AppPrefs.getUser()?.isPremium == true)

        // only this call makes the stand-in report a purchase: the app sends it to the backend,
        // which verifies none, so the app shows its failure and grants nothing
        billing.billingClient.reportPurchasesForTest(
            BillingResult(BillingClient.BillingResponseCode.OK, ""),
            listOf(Purchase("""{"orderId":"GPA.0001","productId":"premium_monthly","purchaseToken":"token-1","purchaseState":0}"""))
        )
        await { harness.backend.orderStatus(order.elsatorOrderId!!) == "failed" && ShadowDialog.getLatestDialog() !== sheet }
        assertEquals("failed", harness.backend.orderStatus(order.elsatorOrderId!!))
        val failure = ShadowDialog.getLatestDialog()
        assertTrue(texts(failure.window!!.decorView).contains(paywall.getString(R.string.payment_failed_title)))
        assertFalse(AppPrefs.getUser()?.isPremium == true)
    }
}
