/*
 * Logs in by phone and OTP on the login screen and checks how bad input is refused. Each test
 * builds a fresh harness and follows the launcher to PhoneAuthActivity, because with no session
 * the splash opens it. A single action button moves the screen through its steps (phone, then OTP,
 * then name for a new user). The requestOtp helper enters a number and waits for the OTP step,
 * which the other tests start from. Success shows as stored tokens, a Firebase user and the
 * finished screen's next activity.
 */
package com.elsator.android.views.phoneAuth

import android.content.Intent
import android.os.Looper
import android.view.View
import app.prefs.AppPrefs
import com.elsator.android.R
import com.elsator.android.start.AppStartHarness
import com.elsator.android.start.tap
import com.elsator.android.views.onboarding.OnboardingActivityV5
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Login by phone and OTP from the login screen against the backend stand-in, the refusals with
 * the app's messages, and the OTP read from an incoming SMS.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAuthActivityTest {
    /**
     * Set fresh in setUp for each test and closed in tearDown.
     */
    private lateinit var harness: AppStartHarness
    private lateinit var activity: PhoneAuthActivity

    @Before
    fun setUp() {
        harness = AppStartHarness()
        // from the launcher: with no session the splash opens the login screen
        activity = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as PhoneAuthActivity
    }

    @After
    fun tearDown() = harness.close()

    /**
     * The same button sends the phone, verifies the OTP and submits the name, depending on which
     * step shows.
     */
    private fun tapAction() = tap(activity, activity.binding.actionButton)

    private fun requestOtp(phone: String) {
        activity.binding.phoneNo.setText(phone)
        tapAction()
        // The OTP field only shows once the send-OTP call has answered.
        harness.waitFor("the OTP step") { activity.binding.otpInputLayout.visibility == View.VISIBLE }
    }

    @Test
    fun newUserLogsInWithPhoneAndOtpAndGoesToOnboarding() {
        requestOtp("9876543210")
        // A verification id is kept once an OTP is sent.
        assertNotNull(activity.verificationId)

        activity.binding.otpInput.setText("123456")
        tapAction()
        // A new user has no name yet: the name step follows the OTP.
        harness.waitFor("the name step") { activity.binding.nameLayout.visibility == View.VISIBLE }
        // Both the backend's tokens and a Firebase user exist before the name is given.
        assertNotNull(AppPrefs.getAuthTokens()?.accessToken)
        assertNotNull(FirebaseAuth.getInstance().currentUser)

        activity.binding.userName.setText("Test User")
        tapAction()
        // The next activity is read only after the login screen finishes.
        harness.waitFor("the next screen") { activity.isFinishing }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingActivityV5::class.java.name, next.component?.className)
        assertEquals("signup", next.getStringExtra("source_screen"))
        assertEquals("Test User", AppPrefs.getUser()?.name)
    }

    @Test
    fun shortPhoneNumberIsRefusedWithTheAppsMessage() {
        activity.binding.phoneNo.setText("98765")
        tapAction()
        // Running the main looper lets the toast posted by the check appear.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.phone_no_invalid), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.binding.phoneLayout.visibility)
        // No verification id means no OTP was requested for the short number.
        assertNull(activity.verificationId)
    }

    @Test
    fun wrongOtpIsRefusedAndTheUserStaysOnTheOtpStep() {
        requestOtp("9876543210")
        activity.binding.otpInput.setText("111111")
        tapAction()
        // The progress bar hiding means the verify call has come back.
        harness.waitFor("the refusal") { activity.binding.progressBar.visibility != View.VISIBLE }

        // the verify call's observer reports any refused response as "empty body"
        assertEquals("empty body", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.binding.otpInputLayout.visibility)
        // A refused OTP stores no tokens.
        assertNull(AppPrefs.getAuthTokens())
    }

    @Test
    fun otpFromAnIncomingSmsFillsTheFieldAndLogsIn() {
        // A seed user with a name: after the OTP the login goes straight on.
        requestOtp("9000000001")
        // The SMS retriever's broadcast carries the whole message; the app takes the code from it,
        // "123456" here.
        activity.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "123456 is your Elsator OTP. Do not share it.")
        )
        // Running the main looper delivers the broadcast to the screen's receiver.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("123456", activity.binding.otpEditText.text.toString())

        // The seed user already has a name, so the screen finishes without a name step.
        harness.waitFor("the login") { activity.isFinishing }
        assertTrue(AppPrefs.getAuthTokens()?.accessToken?.isNotEmpty() == true)
        assertEquals("Asha Rao", AppPrefs.getUser()?.name)
    }
}
