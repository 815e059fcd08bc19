package whatsapp.otp

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInfo
import app.otp.OtpAutoReadResult
import com.prirador.autoread.main.PriradorAutoReadZeroTapReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The WhatsApp zero-tap path of OTP auto-read refuses a code intent that WhatsApp did not send.
 * (WhatsAppOtp keeps its handshake manager, and the availability it found, for the process.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhatsAppOtpTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aCodeIntentThatDidNotComeFromWhatsAppFillsNothing() {
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val results = mutableListOf<OtpAutoReadResult>()
        WhatsAppOtp.startZeroTap(activity) { results.add(it) }

        // The pending intent is this app's own, not WhatsApp's.
        val forged = Intent().putExtra("code", "123456")
            .putExtra("_ci_", PendingIntent.getActivity(activity, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
        PriradorAutoReadZeroTapReceiver().onReceive(activity, forged)

        assertEquals(1, results.size)
        assertNull(results[0].otp)
        assertTrue(results[0].errorMessage, results[0].errorMessage!!.startsWith("INTENT_IS_NOT_FROM_WHATSAPP"))
    }
}
