/*
 * Runs one deferred sign-in task, chosen by the action code fixed at construction. The Truecaller
 * action checks whether the Truecaller OAuth flow is usable and prepares a fresh PKCE verifier and
 * challenge. It then either hands the challenge, a random state and scopes to the Truecaller SDK,
 * or logs the failure and falls back to the activity's phone-hint request. The keyboard actions
 * move focus to the phone or name field and show or toggle the soft keyboard.
 */
package app.phoneauth.callbacks

import android.util.Log
import androidx.core.view.isVisible
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.data.model.TrueCallerUser
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import com.truecaller.android.sdk.oAuth.TcSdk
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID

class PhoneAuthTask(
    private val activity: PhoneAuthActivity,
    private val action: Int
) : Runnable {

    /**
     * Any other action code reaches the else branch, which focuses the name field.
     */
    companion object {
        const val ACTION_TRUE_CALLER = 0
        const val ACTION_SHOW_KEYBOARD = 1
        const val ACTION_HIDE_KEYBOARD = 2
    }

    override fun run() {
        when (action) {
            ACTION_TRUE_CALLER -> {
                // If the first usability check throws, it is tried once more. A second exception
                // makes usable false, which leads to the phone-hint fallback.
                val usable = try {
                    TcSdk.getInstance().isOAuthFlowUsable
                } catch (ex: Exception) {
                    try {
                        TcSdk.getInstance().isOAuthFlowUsable
                    } catch (e: Exception) {
                        false
                    }
                }

                // A new TrueCallerUser replaces any earlier one on each run, so a previous
                // verifier is dropped.
                activity.trueCallerUser = TrueCallerUser()
                // PKCE: random code verifier and its SHA-256 code challenge
                val verifier = ByteArray(64)
                java.security.SecureRandom().nextBytes(verifier)
                // 64 random bytes encode as unpadded URL-safe Base64 to 86 characters. NO_WRAP
                // keeps them on one line.
                val codeVerifier = android.util.Base64.encodeToString(
                    verifier,
                    android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP
                )
                var codeChallenge: String? = null
                try {
                    val messageDigest = java.security.MessageDigest.getInstance("SHA-256")
                    // The challenge is the SHA-256 of the verifier's ASCII text. Its 32-byte
                    // digest encodes to 43 characters.
                    val bytes = codeVerifier.toByteArray(java.nio.charset.Charset.forName("US-ASCII"))
                    messageDigest.update(bytes)
                    val digest = messageDigest.digest()
                    codeChallenge = android.util.Base64.encodeToString(
                        digest,
                        android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP
                    )
                } catch (e: NoSuchAlgorithmException) {
                } catch (e: UnsupportedEncodingException) {
                }
                Log.d("TrueCaller", "Code Challenge $codeChallenge")
                // Only the verifier is kept on the activity; the challenge goes to the SDK.
                activity.trueCallerUser?.codeVerifier = codeVerifier
                if (usable) {
                    val initEvent = AnalyticsLogger.newEvent("login_flow")
                    initEvent.putParam("status", "truecaller_dialog_init")
                    initEvent.log()
                    TcSdk.getInstance().setLocale(Locale("en"))
                    // The state is a new random UUID each time. It is passed to the SDK and not
                    // stored here.
                    val oAuthState = UUID.randomUUID().toString()
                    TcSdk.getInstance().setOAuthState(oAuthState)
                    // If the challenge was not computed, an empty string is passed instead.
                    TcSdk.getInstance().setCodeChallenge(codeChallenge ?: "")
                    TcSdk.getInstance().setOAuthScopes(arrayOf("profile", "phone", "email"))
                    TcSdk.getInstance().getAuthorizationCode(activity)
                } else {
                    val event = AnalyticsLogger.newEvent("login_flow")
                    event.putParam("status", "truecaller_app_not_usable")
                    event.log()
                    // The phone-hint request replaces the Truecaller dialog when the flow is not
                    // usable.
                    activity.requestPhoneHint()
                }
            }

            ACTION_SHOW_KEYBOARD -> {
                activity.binding.phoneNo.requestFocus()
                AppUtils.showKeyboard(activity, activity.binding.phoneNo)
                // Showing the keyboard also turns on the activity's loading indicator.
                activity.showLoading(true)
            }

            ACTION_HIDE_KEYBOARD -> {
                activity.binding.phoneNo?.requestFocus()
                AppUtils.toggleKeyboard(activity)
            }

            else -> {
                // Focus and the keyboard go to the name field only when its layout is visible;
                // otherwise nothing happens.
                if (activity.binding.nameLayout.isVisible) {
                    activity.binding.userName.requestFocus()
                    AppUtils.showKeyboard(activity, activity.binding.userName)
                }
            }
        }
    }

}
