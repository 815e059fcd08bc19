package com.elsator.android.views.phoneAuth

import android.content.Intent
import android.os.Looper
import android.view.View
import app.api.ApiClient
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import backend.BackendServer
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.start.tap
import com.elsator.android.views.onboarding.OnboardingActivityV5
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.auth.FirebaseAuth
import config.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.nio.file.Paths

/**
 * Login by phone and OTP from the login screen against the backend stand-in, the refusals with
 * the app's messages, and the OTP read from an incoming SMS.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAuthActivityTest {
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<PhoneAuthActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        server = BackendServer.start(0, Paths.get("stubs/backend/seed.json"))
        // The app's own way of switching servers: the STAGING environment and its URL.
        AppPrefs.backend.setServerEnvironment(Environment.STAGING)
        SharedPrefsHelper.putString("staging_server_url", server.baseUrl())
        val app = ElsatorApplication.getInstance()
        app.apiService = ApiClient.createApiService(app.localDataSource)
        controller = Robolectric.buildActivity(PhoneAuthActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        server.stop()
    }

    /**
     * Runs the main looper, its clock going on with real time, until [done] holds, while the calls
     * go out on their own threads.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun tapAction() = tap(activity, activity.binding.actionButton)

    private fun requestOtp(phone: String) {
        activity.binding.phoneNo.setText(phone)
        tapAction()
        waitFor("the OTP step") { activity.binding.otpInputLayout.visibility == View.VISIBLE }
    }

    @Test
    fun newUserLogsInWithPhoneAndOtpAndGoesToOnboarding() {
        requestOtp("9876543210")
        assertNotNull(activity.verificationId)

        activity.binding.otpInput.setText("123456")
        tapAction()
        // A new user has no name yet: the name step follows the OTP.
        waitFor("the name step") { activity.binding.nameLayout.visibility == View.VISIBLE }
        assertNotNull(AppPrefs.getAuthTokens()?.accessToken)
        assertNotNull(FirebaseAuth.getInstance().currentUser)

        activity.binding.userName.setText("Test User")
        tapAction()
        waitFor("the next screen") { activity.isFinishing }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingActivityV5::class.java.name, next.component?.className)
        assertEquals("signup", next.getStringExtra("source_screen"))
        assertEquals("Test User", AppPrefs.getUser()?.name)
    }

    @Test
    fun shortPhoneNumberIsRefusedWithTheAppsMessage() {
        activity.binding.phoneNo.setText("98765")
        tapAction()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.phone_no_invalid), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.binding.phoneLayout.visibility)
        assertNull(activity.verificationId)
    }

    @Test
    fun wrongOtpIsRefusedAndTheUserStaysOnTheOtpStep() {
        requestOtp("9876543210")
        activity.binding.otpInput.setText("111111")
        tapAction()
        waitFor("the refusal") { activity.binding.progressBar.visibility != View.VISIBLE }

        // the verify call's observer reports any refused response as "empty body"
        assertEquals("empty body", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.binding.otpInputLayout.visibility)
        assertNull(AppPrefs.getAuthTokens())
    }

    @Test
    fun otpFromAnIncomingSmsFillsTheFieldAndLogsIn() {
        // A seed user with a name: after the OTP the login goes straight on.
        requestOtp("9000000001")
        activity.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "123456 is your Elsator OTP. Do not share it.")
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("123456", activity.binding.otpEditText.text.toString())

        waitFor("the login") { activity.isFinishing }
        assertTrue(AppPrefs.getAuthTokens()?.accessToken?.isNotEmpty() == true)
        assertEquals("Asha Rao", AppPrefs.getUser()?.name)
    }
}
