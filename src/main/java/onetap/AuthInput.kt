/*
 * Holds what a user entered or picked to authenticate and turns it into a request JSON body.
 * isPhoneValid checks phone and countryCode with libphonenumber. When value is set, toJson builds
 * a one-tap button payload; otherwise it picks fields by authenticationMedium.
 * authenticationMedium is lateinit, and toJson checks that it is initialized, so an unset medium
 * yields at most an otp field.
 */
package onetap

import app.auth.LongclawSdk
import app.auth.common.SdkLogger
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import org.json.JSONObject

class AuthInput {
    /**
     * Reading this before assignment throws everywhere except in toJson, which checks
     * isInitialized first.
     */
    lateinit var authenticationMedium: AuthMedium
    var phone: String? = null
    var otp: String? = null
    var countryCode: String? = null
    /**
     * When non-null, this overrides the medium and otp in toJson.
     */
    var value: String? = null
    /** A stored identity the user picked instead of typing one. */
    var oneTapIdentity: String? = null

    val isPhoneValid: Boolean
        get() {
            if (phone == null || phone!!.isBlank() || countryCode == null || countryCode!!.isBlank()) {
                // Phone is not valid if either:
                // 1. Phone number is not set.
                // OR
                // 2. If countryCode is not set.
                return false
            }
            val phoneUtil = PhoneNumberUtil.getInstance()
            return try {
                // A code such as "+91" becomes 91 before lookup; a non-numeric code is
                // reported as invalid.
                val regionCode = phoneUtil.getRegionCodeForCountryCode(
                    countryCode?.removePrefix("+")?.toInt() ?: 91
                )
                // For countryCode "+91", region lookup gets 91 and returns "IN", and the phone is
                // parsed as an Indian national number before the validity check.
                val numberProto = phoneUtil.parse(phone, regionCode)
                phoneUtil.isValidNumber(numberProto)
            } catch (e: NumberParseException) {
                // Both parse failures are logged and mapped to false, so the getter does not throw
                // for them.
                SdkLogger.logError(e)
                false
            } catch (e: NumberFormatException) {
                SdkLogger.logError(e)
                false
            }
        }

    fun toJson(): JSONObject {
        if (value != null) {
            return JSONObject().apply {
                put("value", value)
                put("channel", "ONETAP")
                put("type", "BUTTON")
            }
        }

        // Else handle the rest.
        return JSONObject().apply {
            // _this and this@AuthInput keep the JSON receiver apart from the AuthInput properties
            // inside the nested scopes.
            val _this = this
            this.run {
                if (this@AuthInput::authenticationMedium.isInitialized) {
                    when (authenticationMedium) {
                        AuthMedium.PHONE -> {
                            _this.put("value", this@AuthInput.phone)
                            _this.put("countryCode", this@AuthInput.countryCode)
                            // The plus sign is stripped and the code is joined with the phone, so
                            // "+91" and "9876543210" give "919876543210".
                            _this.put("mobile", "${countryCode?.removePrefix("+")}${this@AuthInput.phone}")
                            _this.put("identifierType", "MOBILE")
                            _this.put("type", "INPUT")
                            _this.put("channel", LongclawSdk.mobileHint)
                        }

                        // The email branch writes no value field.
                        AuthMedium.EMAIL -> {
                            _this.put("identifierType", "EMAIL")
                            _this.put("type", "INPUT")
                            _this.put("channel", LongclawSdk.emailHint)
                        }

                        AuthMedium.OAUTH -> {
                            _this.put("type", "BUTTON")
                            _this.put("value", "")
                            when {
                                ChannelType.WHATSAPP != null && ChannelType.TRUECALLER != null -> _this.put("identifierType", "EMAIL")
                                else ->_this.put("identifierType", "MOBILE")
                            }
                        }

                        AuthMedium.WEB_AUTHN -> {
                            _this.put("channel", "DEVICE")
                            _this.put("type", "BUTTON")
                        }
                    }
                }
                // The otp is appended for every medium, and also when the medium is unset.
                otp?.let { _this.put("otp", otp) }
            }
        }
    }
}
