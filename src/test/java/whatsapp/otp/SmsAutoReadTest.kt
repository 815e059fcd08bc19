package whatsapp.otp

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.otp.OtpAutoReadResult
import com.google.android.gms.auth.api.phone.SmsRetriever
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SMS path of OTP auto-read: once the retriever listens, a message that arrives hands its
 * code to the login screen's callback; a message without a code hands on an error instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsAutoReadTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun deliver(message: String): List<OtpAutoReadResult> {
        val results = mutableListOf<OtpAutoReadResult>()
        SmsRetrievalManager(activity) { results.add(it) }
        activity.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)
        )
        shadowOf(activity.mainLooper).idle()
        return results
    }

    @Test
    fun anArrivingMessageFillsItsCode() {
        val results = deliver("<#> 482913 is your login code. FA+9qCX9VSu")
        assertEquals(1, results.size)
        assertEquals("482913", results[0].otp)
    }

    @Test
    fun aMessageWithoutACodeFillsNothing() {
        val results = deliver("Welcome back! Your code expires soon.")
        assertEquals(1, results.size)
        assertNull(results[0].otp)
    }
}
