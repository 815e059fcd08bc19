/*
 * Routes each click on the phone sign-in screen to one behaviour, chosen by the integer action
 * fixed when the listener is built, so each clickable view needs its own listener instance. Every
 * branch reads or changes state held by the activity: its binding, viewModel, countryCode,
 * verificationId and tracking fields. Legal links open a web view, and gender buttons toggle a
 * choice in the view model and restyle all three buttons. The fallback branch is the screen's main
 * action button, and it advances whichever step (phone, OTP or name) is currently visible.
 */
package app.phoneauth.callbacks

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import app.api.ApiClient
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.RemoteConfigManager
import app.ui.show
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.WebViewData
import config.Environment
import com.elsator.android.views.SplashActivityOld
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.phoneAuth.PhoneAuthActivity

/**
 * Handles all clicks of [PhoneAuthActivity]
 */
class PhoneAuthClickListener(
    private val activity: PhoneAuthActivity,
    private val action: Int
) : View.OnClickListener {

    /**
     * Action codes 0 to 8, each distinct. Any int not listed here takes the else branch in
     * onClick, which is the main-button behaviour.
     */
    companion object {
        const val ACTION_TERMS_CONDITIONS = 5
        const val ACTION_PRIVACY_POLICY = 6

        const val ACTION_TOGGLE_GENDER_MALE = 1
        const val ACTION_TOGGLE_GENDER_FEMALE = 2
        const val ACTION_TOGGLE_GENDER_OTHERS = 3
        const val ACTION_RESEND_OTP = 7
        private const val ACTION_BACK = 0
        private const val ACTION_SWITCH_ENV = 4
        private const val ACTION_SWITCH_ENV_ALTERNATE = 8
    }

    @Suppress("KotlinConstantConditions")
    override fun onClick(view: View) {
        // Every branch ends in return, so exactly one branch runs per click.
        when (action) {
            ACTION_TERMS_CONDITIONS -> {
                // The URL is read from remote config at click time. The page title comes from
                // string resources.
                val url = RemoteConfigManager.getString("terms_n_condition")
                activity.startActivity(
                    WebViewActivity.newIntent(
                        activity,
                        WebViewData(url, activity.getString(R.string.terms_and_conditions))
                    )
                )
                return
            }

            ACTION_PRIVACY_POLICY -> {
                val url = RemoteConfigManager.getString("privacy_policy")
                activity.startActivity(
                    WebViewActivity.newIntent(
                        activity,
                        WebViewData(url, activity.getString(R.string.privacy_policy))
                    )
                )
                return
            }

            ACTION_BACK -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return
            }

            ACTION_TOGGLE_GENDER_MALE -> {
                // A null viewModel or a result other than true takes the else branch: the action
                // button is dimmed, the clicked button gets enabled styling and the
                // mandatory-gender warning is shown.
                if (activity.viewModel?.toggleGender("male") == true) {
                    val nameStr = activity.binding.userName.text.toString()
                    // The action button is restored only when the name has at least three
                    // characters. For example, "Al" (length 2) leaves it as it was, while "Ali"
                    // restores it.
                    if (AppUtils.isNotNullOrEmpty(nameStr) && nameStr.length > 2) {
                        activity.restoreActionButtonAlpha()
                    }
                    PhoneAuthActivity.styleDisabledButton(activity.binding.genderMale)
                    activity.binding.genderMandatoryWarn.isVisible = false
                } else {
                    activity.dimActionButton()
                    PhoneAuthActivity.styleEnabledButton(activity.binding.genderMale)
                    activity.binding.genderMandatoryWarn.show()
                }
                // Whatever the toggle result, the two unclicked gender buttons always end up with
                // enabled styling.
                PhoneAuthActivity.styleEnabledButton(activity.binding.genderFemale)
                PhoneAuthActivity.styleEnabledButton(activity.binding.genderOthers)
                return
            }

            ACTION_TOGGLE_GENDER_FEMALE -> {
                // Same pattern as the male branch, with the female button as the clicked one and
                // the other two reset to enabled.
                if (activity.viewModel?.toggleGender("female") == true) {
                    val nameStr = activity.binding.userName.text.toString()
                    if (AppUtils.isNotNullOrEmpty(nameStr) && nameStr.length > 2) {
                        activity.restoreActionButtonAlpha()
                    }
                    PhoneAuthActivity.styleDisabledButton(activity.binding.genderFemale)
                    activity.binding.genderMandatoryWarn.isVisible = false
                } else {
                    activity.dimActionButton()
                    PhoneAuthActivity.styleEnabledButton(activity.binding.genderFemale)
                    activity.binding.genderMandatoryWarn.show()
                }
                PhoneAuthActivity.styleEnabledButton(activity.binding.genderMale)
                PhoneAuthActivity.styleEnabledButton(activity.binding.genderOthers)
                return
            }

            ACTION_TOGGLE_GENDER_OTHERS -> {
                // Same pattern again, with the others button as the clicked one.
                if (activity.viewModel?.toggleGender("others") == true) {
                    val nameStr = activity.binding.userName.text.toString()
                    if (AppUtils.isNotNullOrEmpty(nameStr) && nameStr.length > 2) {
                        activity.restoreActionButtonAlpha()
                    }
                    PhoneAuthActivity.styleDisabledButton(activity.binding.genderOthers)
                    activity.binding.genderMandatoryWarn.isVisible = false
                } else {
                    activity.dimActionButton()
                    PhoneAuthActivity.styleEnabledButton(activity.binding.genderOthers)
                    activity.binding.genderMandatoryWarn.show()
                }
                PhoneAuthActivity.styleEnabledButton(activity.binding.genderMale)
                PhoneAuthActivity.styleEnabledButton(activity.binding.genderFemale)
                return
            }

            ACTION_RESEND_OTP -> {
                // A null text becomes "", which then fails phone validation, so nothing is sent.
                val phoneNo = (activity.binding.phoneNo.text ?: "").toString()
                // Resend runs only while the resend button exists and is enabled and the number is
                // valid. A null button counts as disabled.
                if (activity.binding.resendButton?.isEnabled == true && AppUtils.isValidPhoneNumber(
                        phoneNo
                    )
                ) {
                    // countryCode is force-unwrapped, so it must already be set before a resend
                    // click or this throws.
                    activity.viewModel?.sendOtp(
                        phoneNo,
                        activity.countryCode!!,
                        true,
                        false
                    )
                    // The button is disabled straight after sending, so further clicks do nothing
                    // here until it is enabled again. Any partially typed OTP is also cleared.
                    activity.binding.resendButton?.isEnabled = false
                    activity.binding.otpInput.setText("")
                    // Logs the resend together with the activity's login type and attribution
                    // fields.
                    val event = AnalyticsLogger.newEvent("login_flow")
                    event.putParam("status", "otp_resend_clicked")
                    event.putParam("type", activity.loginType)
                    event.putParam("facebook_deep_link", activity.facebookDeepLink)
                    event.putParam("campaign_uri", activity.campaignUri)
                    event.log()
                }
                return
            }

            ACTION_SWITCH_ENV, ACTION_SWITCH_ENV_ALTERNATE -> {
                // The clicked view's tag must be an Environment, or the cast throws. The API
                // service is rebuilt after the switch, then the app restarts from the splash
                // screen and this activity finishes.
                AppPrefs.backend.setServerEnvironment(view.tag as Environment)
                val app = ElsatorApplication.getInstance()
                app.apiService = ApiClient.createApiService(app.localDataSource)
                activity.startActivity(
                    Intent(activity, SplashActivityOld::class.java)
                )
                // Finishing removes this activity, so back navigation from the splash screen does
                // not return to it.
                activity.finish()
                return
            }

            else -> {
                // While the progress bar is visible, every main-button click is ignored.
                if (!activity.binding.progressBar.isVisible) {
                    // The steps are checked in order: phone, then OTP, then name. If more than one
                    // layout is visible, the first match wins.
                    if (activity.binding.phoneLayout?.isVisible == true) {
                        val phoneNo = (activity.binding.phoneNo.text ?: "").toString()
                        if (AppUtils.isValidPhoneNumber(phoneNo)) {
                            activity.sendOtp()
                        } else {
                            // Shows the invalid-number message; the 0 argument is passed to
                            // showToast unchanged.
                            activity.showToast(
                                0,
                                activity.getString(R.string.phone_no_invalid)
                            )
                        }
                    } else if (activity.binding.otpInput?.isVisible == true) {
                        val otp = activity.binding.otpInput?.text?.toString()
                        val phoneNo = (activity.binding.phoneNo.text ?: "").toString()
                        // The OTP, the verificationId and a valid phone number are all required.
                        // If any is missing, the click does nothing.
                        if (AppUtils.isNotNullOrEmpty(otp) && AppUtils.isNotNullOrEmpty(activity.verificationId) && AppUtils.isValidPhoneNumber(phoneNo)) {
                            // priradorSdkReady is compared with true, so a null value falls back to
                            // submitOtp.
                            if (activity.priradorActive && activity.priradorSdkReady == true) {
                                activity.submitPriradorOtp()
                            } else {
                                activity.submitOtp()
                            }
                        }
                    } else if (activity.binding.nameLayout?.isVisible == true) {
                        // The name step is submitted by the activity, and any validation happens
                        // there.
                        activity.submitName()
                    }
                }
                return
            }
        }
    }
}
