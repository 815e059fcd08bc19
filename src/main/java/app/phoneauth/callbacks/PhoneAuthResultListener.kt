/*
 * Receives activity results for the phone-auth screen in two modes. Mode 0 reads the number chosen
 * in the Identity phone-hint picker and hands it to the activity, and any exception leads to
 * onPhoneHintFailed; a failed hint request task reaches the same fallback through onFailure. Any
 * other mode handles the SMS read result. An OK result without data logs an "sms_denied"
 * login_flow event. When the OTP field is showing and the message matches the keyword rule, it
 * logs "sms_allowed", extracts a six-digit code, fills the field and submits.
 */
package app.phoneauth.callbacks

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.tracking.AnalyticsLogger
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.tasks.OnFailureListener
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import java.util.regex.Pattern

class PhoneAuthResultListener(
    private val activity: PhoneAuthActivity,
    private val mode: Int
) : ActivityResultCallback<Any>, OnFailureListener {

    override fun onActivityResult(value: Any) {
        // The value must be an ActivityResult; any other type throws a ClassCastException.
        val result = value as ActivityResult
        when (mode) {
            0 -> {
                try {
                    // An intent without a phone number makes this throw, which the catch routes to
                    // onPhoneHintFailed.
                    val phoneNumber = Identity.getSignInClient(activity)
                            .getPhoneNumberFromIntent(result.data)
                    Log.d("PhoneAuthActivity", "requestPhoneNoHint success $phoneNumber")
                    activity.onPhoneHintSelected(phoneNumber)
                } catch (e: Exception) {
                    Log.d("PhoneAuthActivity", "requestPhoneNoHint fetch failure ${e.message}")
                    activity.onPhoneHintFailed()
                }
            }
            else -> {
                Log.d("PhoneAuthActivity", "smsReadLanucher ${result.data}")
                // A result that is not OK is only logged; no analytics event is sent.
                if (result.resultCode == Activity.RESULT_OK) {
                    Log.d("PhoneAuthActivity", "smsReadLanucher Result ok")
                    val data = result.data

                    if (data != null) {
                        Log.d("PhoneAuthActivity", "smsReadLanucher data not null")

                        // Auto-fill happens only while the OTP field exists and is visible; at any
                        // other moment the message is dropped.
                        if (activity.binding.otpEditText != null && activity.binding.otpEditText?.visibility == View.VISIBLE) {
                            // This is the string key that Play services SMS APIs use for the
                            // message body.
                            val smsMessage = result.data?.getStringExtra(
                                "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
                            )
                            Log.d("PhoneAuthActivity", "smsReadLanucher message received: ${smsMessage != null}")

                            // The match is case-insensitive and needs one of the four words plus
                            // "otp". A message containing "OTP" alone, with none of the four
                            // words, is ignored.
                            if ((smsMessage != null && smsMessage.contains("elsator", true) ||
                                        smsMessage != null && smsMessage.contains("bolo", true) ||
                                        smsMessage != null && smsMessage.contains("arivu", true) ||
                                        smsMessage != null && smsMessage.contains("nerchuko", true)) &&
                                smsMessage != null && smsMessage.contains("otp", true)
                            ) {
                                Log.d("PhoneAuthActivity", "smsReadLanucher got message")
                                val allowedEvent = AnalyticsLogger.newEvent("login_flow")
                                allowedEvent.putParam("status", "sms_allowed")
                                allowedEvent.putParam("facebook_deep_link", activity.facebookDeepLink)
                                allowedEvent.putParam("campaign_uri", activity.campaignUri)
                                allowedEvent.log()
                                //getting otp from code
                                val p = Pattern.compile("(|^)\\d{6}")
                                val m = p.matcher(smsMessage)
                                if (m.find()) {
                                    Log.d("PhoneAuthActivity", "smsReadLanucher pattern found")
                                    val sms_code = m.group(0)
                                    Log.d("PhoneAuthActivity", "smsReadLanucher sms code")
                                    if (sms_code.length == 6) {
                                        Log.d("PhoneAuthActivity", "smsReadLanucher sms code")
                                        val extractedEvent = AnalyticsLogger.newEvent("login_flow")
                                        extractedEvent.putParam("status", "otp_extracted_from_sms")
                                        extractedEvent.log()
                                        // The field is filled before submitOtp is called.
                                        activity.binding.otpEditText.setText(m.group(0))
                                        activity.submitOtp()
                                    }
                                }
                            }
                        }
                    }
                    else {
                        val deniedEvent = AnalyticsLogger.newEvent("login_flow")
                        deniedEvent.putParam("status", "sms_denied")
                        deniedEvent.putParam("facebook_deep_link", activity.facebookDeepLink)
                        deniedEvent.putParam("campaign_uri", activity.campaignUri)
                        deniedEvent.log()
                    }

                }
                else {
                    Log.d("PhoneAuthActivity", "smsReadLanucher Result not ok")
                }
            }

        }

    }

    /**
     * Called when the phone-hint request task fails before any result arrives; it gives the same
     * fallback as an exception in mode 0.
     */
    override fun onFailure(e: Exception) {
        Log.d("PhoneAuthActivity", "requestPhoneNoHint failure ${e.message}")
        activity.onPhoneHintFailed()
    }


}
